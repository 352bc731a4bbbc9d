/*
 * Lists merchants that can be chosen for cancellation and opens the cancel screen for the tapped
 * one. createContentView inflates the binding, which preInit and initViews need. Those access it
 * through checks that throw if it is still unset. requestActiveInfo creates a ConfigPresenter and
 * starts loadConfig, which reports back through the BaseView callbacks. onSuccess sends type-0
 * responses to parseMerchantList, which refills merchantList and hands it to the adapter. Item
 * clicks read sub_mchid from that same list by position.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.presenter.ConfigPresenter;
import app.ui.binding.CancelMerchantListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.CancelMerchantListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.MerchantListModel;
import com.google.gson.Gson;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.view.BaseView;

import toast.ToastUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import click.ViewClickHelper;

public final class CancelMerchantListActivity extends KtMvpBaseActivity implements BaseView<HttpModel>, BaseQuickAdapter.OnItemClickListener {
    /**
     * Lets other screens open this activity without building the Intent themselves.
     */
    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, CancelMerchantListActivity.class));
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CancelMerchantListBinding binding;
    /**
     * Shared by the adapter and onItemClick, so positions in the adapter index straight into this
     * list.
     */
    public List<MerchantListModel.DataBean> merchantList = new ArrayList<>();
    public CancelMerchantListAdapter adapter;
    public ConfigPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Single static Companion through which callers use start.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public View createContentView() {
        // The binding must be stored here first, because preInit and initViews read it and throw
        // an uninitialized-property exception if it is null.
        CancelMerchantListBinding inflated = CancelMerchantListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        CancelMerchantListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        CancelMerchantListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerList = binding.recyclerList;
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        this.loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void requestActiveInfo(boolean isInit) {
        // A new presenter is created on each call, with this activity as context and as the view
        // that receives the callbacks.
        this.presenter = new ConfigPresenter(this, this);
        ConfigPresenter configPresenter = this.presenter;
        configPresenter.loadConfig();
    }

    @Override
    public void initViews() {
        // The adapter starts with the shared merchantList, so later clear and addAll calls in
        // parseMerchantList change its data in place.
        this.adapter = new CancelMerchantListAdapter(R.layout.item_cancel_merchant, this.merchantList);
        // The empty view shows "暂无数据" whenever the list holds no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_view, null, false);
        TextView emptyText = emptyView.findViewById(R.id.emptyText);
        emptyText.setText("暂无数据");
        CancelMerchantListAdapter cancelMerchantListAdapter = this.adapter;
        if (cancelMerchantListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        cancelMerchantListAdapter.setEmptyView(emptyView);
        CancelMerchantListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerList = binding.recyclerList;
        CancelMerchantListAdapter cancelMerchantListAdapter2 = this.adapter;
        if (cancelMerchantListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerList.setAdapter(cancelMerchantListAdapter2);
        CancelMerchantListAdapter cancelMerchantListAdapter3 = this.adapter;
        if (cancelMerchantListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        cancelMerchantListAdapter3.setOnItemClickListener(this);
        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        CancelMerchantListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ImageView ivBack = binding2.ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "binding.ivBack");
        // ViewClickHelper receives a Function1 object rather than a plain listener, which is why
        // BackClickAction implements invoke.
        viewClickHelper.setClickListener(ivBack, new BackClickAction(this));
    }

    // Closes the screen when the back icon is clicked
    static class BackClickAction extends Lambda<Unit> implements Function1<View, Unit> {
        final CancelMerchantListActivity activity;

        BackClickAction(CancelMerchantListActivity cancelMerchantListActivity) {
            super(1);
            this.activity = cancelMerchantListActivity;
        }

        public final void onViewClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            this.activity.finish();
        }

        @Override
        public Unit invoke(View view) {
            // The click is handled, and then Unit is returned to satisfy the Function1 contract.
            onViewClick(view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Expects JSON whose "code" is 1 on success; any other code shows the "info" text as a toast.
     * Parse failures are only printed, and the list is then left as it was.
     */
    public final void parseMerchantList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                MerchantListModel merchantListModel = new Gson().fromJson(result, MerchantListModel.class);
                // Clearing before addAll replaces the old rows instead of appending, so a reload
                // does not duplicate merchants.
                this.merchantList.clear();
                List<MerchantListModel.DataBean> list = this.merchantList;
                // A null data array fails this check and is caught by the outer catch, after the
                // list has already been cleared.
                List<MerchantListModel.DataBean> data = merchantListModel.getData();
                Intrinsics.checkNotNullExpressionValue(data, "merchantListModel.data");
                list.addAll(data);
                CancelMerchantListAdapter cancelMerchantListAdapter = this.adapter;
                if (cancelMerchantListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }
                cancelMerchantListAdapter.setNewData(this.merchantList);
            } else {
                ToastUtils.getInstance().show(jsonObject.optString("info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // Only responses of type 0 are handled; null responses and any other type are ignored.
        Integer num = null;
        if (httpModel != null) {
            num = httpModel.getType();
        }
        if (num != null && num.intValue() == 0) {
            String result = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "t.result");
            parseMerchantList(result);
        }
    }

    @Override
    public void showLoading() {
        // Skips the dialog while the activity is finishing, and avoids calling show again on a
        // dialog that is already visible.
        if (!isFinishing() && this.loadingDialog != null) {
            LoadingDialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            if (!loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
        if (!isFinishing() && this.loadingDialog != null) {
            LoadingDialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            if (loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.dismiss();
            }
        }
    }

    @Override
    public void onError() {
        // A failed request shows a toast and hides the spinner; the current list stays on screen.
        ToastUtils.getInstance().show("网络请求失败");
        hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CancelMerchantActivity.Companion companion = CancelMerchantActivity.Companion;
        CancelMerchantListActivity cancelMerchantListActivity = this;
        // The position indexes merchantList directly; a null sub_mchid throws on the check that
        // follows.
        String sub_mchid = this.merchantList.get(position).getSub_mchid();
        Intrinsics.checkNotNullExpressionValue(sub_mchid, "merchantList[position].sub_mchid");
        startActivity(companion.createIntent(cancelMerchantListActivity, sub_mchid));
    }
}
