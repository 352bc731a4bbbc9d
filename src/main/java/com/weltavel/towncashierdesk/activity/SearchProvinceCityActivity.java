/*
 * Lets the user search a province and city list by name, then returns the chosen entry's area code
 * and name to the caller. The overridden base-activity methods build the view, tint the status
 * bar, create a BankConfigPresenter that runs initSettings, and wire up the list, the back button
 * and the search field. onSuccess fills allCities from the response. Typing then filters that list
 * into filteredCities, which is the same list the adapter displays, and tapping a row returns
 * RESULT_OK with "locationCode" and "locationName". The loading dialog is shown and hidden through
 * showLoading and hideLoading.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.adapter.ProvinceCityNameListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.ProvinceCityListModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.RecyclerSearchBinding;

import app.presenter.BankConfigPresenter;

import kotlin.text.StringsKt;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import http.HttpCallback;

public final class SearchProvinceCityActivity extends KtMvpBaseActivity implements HttpCallback<HttpModel> {
    public ProvinceCityNameListAdapter adapter;
    public RecyclerSearchBinding binding;
    public LoadingDialog loadingDialog;
    public BankConfigPresenter presenter;
    /**
     * Holds the full list from the response; onSuccess appends to it without clearing it first,
     * and filtering reads it but never changes it.
     */
    public ArrayList<ProvinceCityListModel.DataBean> allCities = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so the edits filterCities makes are what
     * onCityItemClick indexes by position.
     */
    public ArrayList<ProvinceCityListModel.DataBean> filteredCities = new ArrayList<>();
    public static final Companion Companion = new Companion();

    @Override
    public View createContentView() {
        RecyclerSearchBinding inflate = RecyclerSearchBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_color));
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
        // This activity is passed as both constructor arguments, and the presenter is kept in a
        // field.
        BankConfigPresenter bankCardPresenter2 = new BankConfigPresenter(this, this);
        this.presenter = bankCardPresenter2;
        bankCardPresenter2.initSettings();
    }

    @Override
    public void initViews() {
        this.loadingDialog = new LoadingDialog(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        this.binding.searchList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The adapter is built on filteredCities, which starts empty, so no rows appear until the
        // user types a query.
        this.adapter = new ProvinceCityNameListAdapter(R.layout.item_province_city_name_list, this.filteredCities);
        this.binding.searchList.setAdapter(this.adapter);
        ProvinceCityNameListAdapter provinceCityNameListAdapter = this.adapter;
        if (provinceCityNameListAdapter != null) {
            provinceCityNameListAdapter.setOnItemClickListener((baseAdapter, view, position) ->
                    SearchProvinceCityActivity.onCityItemClick(SearchProvinceCityActivity.this, baseAdapter, view, position));
        }
        this.binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchProvinceCityActivity.onBackClick(SearchProvinceCityActivity.this, view);
            }
        });
        this.binding.shopname.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query returns early, so clearing the field leaves the last results on
                // screen instead of listing every city.
                if (String.valueOf(editable).length() == 0) {
                    return;
                }
                SearchProvinceCityActivity.this.filterCities(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    public static final void onCityItemClick(SearchProvinceCityActivity searchProvinceCityActivity, BaseQuickAdapter baseAdapter, View view, int position) {
        Intent intent = searchProvinceCityActivity.getIntent();
        // Position indexes filteredCities because that is the list the adapter shows; the extras
        // go into the launching intent, which is returned as the result.
        intent.putExtra("locationCode", searchProvinceCityActivity.filteredCities.get(position).getArea_code());
        intent.putExtra("locationName", searchProvinceCityActivity.filteredCities.get(position).getArea_name());
        searchProvinceCityActivity.setResult(-1, intent);
        searchProvinceCityActivity.finish();
    }

    public static final void onBackClick(SearchProvinceCityActivity searchProvinceCityActivity, View view) {
        searchProvinceCityActivity.finish();
    }

    public final void filterCities(String query) {
        this.filteredCities.clear();
        Iterator<ProvinceCityListModel.DataBean> it = this.allCities.iterator();
        while (it.hasNext()) {
            ProvinceCityListModel.DataBean next = it.next();
            String area_name = next.getArea_name();
            // Case-sensitive substring match: the query "an" keeps an entry named "Hunan" but
            // drops "Hebei".
            if (StringsKt.contains(area_name, query, false)) {
                this.filteredCities.add(next);
            }
        }
        // Show the list when there are matches, otherwise the empty view.
        if (this.filteredCities.size() != 0) {
            this.binding.searchList.setVisibility(View.VISIBLE);
            this.binding.headLayout.setVisibility(View.GONE);
        } else {
            this.binding.searchList.setVisibility(View.GONE);
            this.binding.headLayout.setVisibility(View.VISIBLE);
        }
        ProvinceCityNameListAdapter provinceCityNameListAdapter = this.adapter;
        if (provinceCityNameListAdapter == null) {
            return;
        }
        // Passes the same list object the adapter already holds, so the call serves to refresh the
        // rows.
        provinceCityNameListAdapter.setNewData(this.filteredCities);
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        JSONObject jSONObject;
        try {
            // A result that is not a JSON object goes to onFailure, which does nothing here, so
            // allCities stays unchanged.
            jSONObject = new JSONObject(httpModel == null ? null : httpModel.getResult());
        } catch (JSONException e) {
            onFailure();
            return;
        }
        // A missing "code" reads as -1, so only code 1 loads data; any other code shows the
        // response's "info" text as a toast.
        if (jSONObject.optInt("code", -1) == 1) {
            // The same result string is parsed a second time, this time by Gson into the typed
            // model.
            Object fromJson = new Gson().fromJson(httpModel == null ? null : httpModel.getResult(), ProvinceCityListModel.class);
            this.allCities.addAll(((ProvinceCityListModel) fromJson).getData());
            return;
        }
        ToastUtils.show(this, jSONObject.optString("info"));
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void showLoading() {
        // Skipped while finishing, before initViews has created the dialog, or when the dialog is
        // already showing, so repeated calls do not show it twice.
        if (isFinishing() || this.loadingDialog == null || this.loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismiss is called only on a dialog that exists and is showing, even while finishing.
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog.dismiss();
    }

    /** The Companion's intent, for Kotlin callers (which call it on the class). */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, SearchProvinceCityActivity.class);
        }
    }
}
