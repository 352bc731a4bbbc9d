/*
 * Sends two updates for a BaseView screen: a vote on an item and a message status change. Both
 * show loading, post an id plus one value through ApiService on the io scheduler and report on the
 * main thread. A vote success is tagged 1 and a status update 0; either failure calls onFailure.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.view.BaseView;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VotePresenter {
    public final BaseView<HttpModel> baseView;
    public final ApiService apiService;

    public VotePresenter(Context context, BaseView<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void voteComment(String id, String voteType) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // voteType is passed as vote_type exactly as given, without any check here.
        map.put("vote_type", voteType);
        apiService.editVote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVoteSuccess, this::onVoteError);
    }

    private void onVoteSuccess(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // The vote is tagged 1 although it is declared first, so tags do not follow declaration
        // order.
        baseView.onSuccess(new HttpModel(1, response.string()));
    }

    private void onVoteError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    public void updateMessageStatus(String id, String messageStatus) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // messageStatus is sent under the key type to townMsgInfo.
        map.put("type", messageStatus);
        apiService.townMsgInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusUpdateSuccess, this::onStatusUpdateError);
    }

    private void onStatusUpdateSuccess(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 0 marks the message status response.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onStatusUpdateError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
