/*
 * Drives printer requests through the shared ApiService: listing, getPrinterHelp, switching a
 * printer's open flag, deleting one and sending cesPrint for one id. Each public method shows the
 * loading indicator, sends a string map on the io scheduler and observes on the Android main
 * thread. The matching static handlers hide the indicator and pass the body string to the view in
 * an HttpModel tagged by request: 0 list, 1 status update, 2 print, 3 delete, 4 printer help.
 * Every failure becomes the same bare onError call.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import okhttp3.ResponseBody;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PrintPresenter {
    /**
     * All replies, whichever request sent them, go to this one callback, which tells them apart
     * only by the HttpModel tag.
     */
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public PrintPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Both values go as strings exactly as given; printIsOpen is not checked here.
     */
    public void updatePrintSetting(String printId, String printIsOpen) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("print_id", printId);
        params.put("print_isopen", printIsOpen);
        api.updatePrintStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onUpdateSuccess(PrintPresenter.this, t),
                t -> onUpdateError(PrintPresenter.this, t));
    }

    public static void onUpdateSuccess(PrintPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // Tag 1 marks a status-update reply.
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static void onUpdateError(PrintPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * The id is sent under the key id, the same key printOrder uses for its printId.
     */
    public void deletePrint(String id) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        api.delPrint(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onDeleteSuccess(PrintPresenter.this, t),
                t -> onDeleteError(PrintPresenter.this, t));
    }

    public static void onDeleteSuccess(PrintPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // Tag 3, not 2, marks a delete reply; 2 belongs to printOrder.
        presenter.view.onSuccess(new HttpModel(3, responseBody.string()));
    }

    public static void onDeleteError(PrintPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Sends an empty parameter map; a reply is tagged 0.
     */
    public void loadPrintList() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        api.printList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onListSuccess(PrintPresenter.this, t),
                t -> onListError(PrintPresenter.this, t));
    }

    public static void onListSuccess(PrintPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onListError(PrintPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public void loadPrinters() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        api.getPrinterHelp(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onPrintersSuccess(PrintPresenter.this, t),
                t -> onPrintersError(PrintPresenter.this, t));
    }

    public static void onPrintersSuccess(PrintPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // Tag 4 marks the getPrinterHelp reply.
        presenter.view.onSuccess(new HttpModel(4, responseBody.string()));
    }

    public static void onPrintersError(PrintPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Sends the printer id to cesPrint; a reply is tagged 2.
     */
    public void printOrder(String printId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", printId);
        api.cesPrint(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onPrintSuccess(PrintPresenter.this, t),
                t -> onPrintError(PrintPresenter.this, t));
    }

    public static void onPrintSuccess(PrintPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    /**
     * No tag or Throwable reaches the view, so a failure of any of the five requests looks the
     * same.
     */
    public static void onPrintError(PrintPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
