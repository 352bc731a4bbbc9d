/*
 * Manages a list of delivery staff, allowing status toggling and editing. createContentView stores
 * the binding, and preInit builds the adapter and RecyclerView. requestActiveInfo creates a
 * DeliveryManPresenter and loads the list. onSuccess sends type-0 responses to
 * parseDeliveryManList and type-1 responses to onDeleteResponse, which reloads the list when code
 * is 1. The manage icon asks for confirmation before calling updateDeliveryManStatus. The row and
 * the add text open EditDeliveryManActivity with request code 1001, and a result code of 1001
 * triggers a reload.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;
import app.presenter.DeliveryManPresenter;
import app.screenshot.SpacingDividerDecoration;
import app.ui.binding.ListPageBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DeliveryManListAdapter;
import com.weltavel.towncashierdesk.model.DeliveryManListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import http.HttpRequestCallback;

import toast.ToastUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import click.ViewClickHelper;

public final class DeliveryManActivity extends KtMvpBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, HttpRequestCallback<HttpModel> {
    static {
        // Creates a Companion instance and discards it; the class holds no other static state.
        new Companion(null);
    }

    /**
     * Backs the adapter and is indexed by position in onItemChildClick, so the two must stay in
     * step.
     */
    public List<DeliveryManListModel.ListDataBean> deliveryList = new ArrayList<>();
    public ListPageBinding binding;
    public DeliveryManListAdapter adapter;
    public LoadingDialog loadingDialog;
    public DeliveryManPresenter presenter;

    /**
     * Static accessor used by the anonymous DialogCallback to reach the current presenter, which
     * may be null if requestActiveInfo has not run yet.
     */
    public static final DeliveryManPresenter getPresenter(DeliveryManActivity activity) {
        return activity.presenter;
    }

    @Override
    public View createContentView() {
        ListPageBinding inflated = ListPageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        ListPageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        // The empty view shows "暂无数据" when the list has no items; it is attached only if the
        // adapter exists.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_view, null, false);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText("暂无数据");
        this.loadingDialog = new LoadingDialog(this);
        // The adapter wraps deliveryList itself, so parseDeliveryManList changes the rows by
        // mutating that list.
        this.adapter = new DeliveryManListAdapter(R.layout.item_delivery_man, this.deliveryList);
        ListPageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListPageBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding2.listRecyclerView.addItemDecoration(new SpacingDividerDecoration(this));
        ListPageBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding3.listRecyclerView.setAdapter(this.adapter);
        ListPageBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Nested scrolling is turned off on the list.
        binding4.listRecyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void requestActiveInfo(boolean isInit) {
        this.presenter = new DeliveryManPresenter(this, this);
        DeliveryManPresenter deliveryManPresenter = this.presenter;
        deliveryManPresenter.loadDeliveryManList();
    }

    @Override
    public void initViews() {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setOnItemChildClickListener(this);
        }
        ListPageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // onBackClick is static and takes the activity explicitly, so this lambda passes this.
        binding.backImageView.setOnClickListener(view -> onBackClick(this, view));

        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        ListPageBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView tvAddNew = binding2.listDescText;
        Intrinsics.checkNotNullExpressionValue(tvAddNew, "binding.tvAddNew");
        // The list description text opens the editor with four empty strings, which mark it as a
        // new entry.
        viewClickHelper.setClickListener(tvAddNew, new AddNewClickAction(this));
    }

    public static final void onBackClick(DeliveryManActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    // Opens the editor for a new delivery man
    static class AddNewClickAction extends Lambda<Unit> implements Function1<View, Unit> {
        final DeliveryManActivity activity;

        AddNewClickAction(DeliveryManActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onViewClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            ComponentActivity componentActivity = activity;
            // Request code 1001 ties this to onActivityResult, which reloads only when the editor
            // returns result code 1001.
            componentActivity.startActivityForResult(EditDeliveryManActivity.companion.newIntent(componentActivity, "", "", "", ""), 1001);
        }

        @Override
        public Unit invoke(View view) {
            onViewClick(view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Refreshes the list only when "code" is 1; other codes and parse errors leave the current
     * rows without any message.
     */
    public final void parseDeliveryManList(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            if (new JSONObject(result).optInt("code") == 1) {
                DeliveryManListModel model = new Gson().fromJson(result, DeliveryManListModel.class);
                // Clearing before addAll replaces the old rows, so repeated loads do not duplicate
                // them.
                this.deliveryList.clear();
                List<DeliveryManListModel.ListDataBean> list = this.deliveryList;
                List<DeliveryManListModel.ListDataBean> data = model.getData();
                Intrinsics.checkNotNullExpressionValue(data, "model.data");
                list.addAll(data);
                BaseQuickAdapter baseQuickAdapter = this.adapter;
                Intrinsics.checkNotNull(baseQuickAdapter);
                baseQuickAdapter.setNewData(this.deliveryList);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles type-1 responses from the status update. Success re-requests the whole list instead
     * of patching one row, and failure shows the server's "info" text.
     */
    public final void onDeleteResponse(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                DeliveryManPresenter deliveryManPresenter = this.presenter;
                if (deliveryManPresenter != null) {
                    deliveryManPresenter.loadDeliveryManList();
                }
            } else {
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception ignored) {
        }
    }

    public final void confirmToggleStatus(String deliveryName, final String deliveryId, final int status) {
        Intrinsics.checkNotNullParameter(deliveryName, "deliveryName");
        Intrinsics.checkNotNullParameter(deliveryId, "deliveryId");
        // status 1 produces the enable prompt and any other value the disable prompt, for example
        // "确认禁用配送员" plus the name for 0.
        String message = status == 1 ? "确认开启配送员" + deliveryName + "吗？" : "确认禁用配送员" + deliveryName + "吗？";
        new DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onCancel(Object obj) {
            }

            @Override
            public void onConfirm(Object obj) {
                // Read at confirm time, so a presenter created after the dialog opened is still
                // used.
                DeliveryManPresenter presenter = getPresenter(DeliveryManActivity.this);
                if (presenter != null) {
                    presenter.updateDeliveryManStatus(status, deliveryId);
                }
            }
        }).show(getSupportFragmentManager(), "deletePermissionDialog");
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        Integer num = null;
        if (httpModel != null) {
            num = httpModel.getType();
        }
        // Type 0 goes to parseDeliveryManList, type 1 to onDeleteResponse, and null responses or
        // other types are dropped.
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1) {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                onDeleteResponse(result);
                return;
            }
            return;
        }
        String result2 = httpModel.getResult();
        Intrinsics.checkNotNullExpressionValue(result2, "t.result");
        parseDeliveryManList(result2);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        int id;
        // The row is fetched before the view is checked, so an out-of-range position throws even
        // for clicks on other views.
        DeliveryManListModel.ListDataBean listDataBean = this.deliveryList.get(position);
        int isSwitchClick = 0;
        if (view == null) {
            id = 0;
        } else {
            id = view.getId();
        }
        // Only the manage icon leads to a status toggle; a null view maps to id 0 and matches
        // neither branch.
        if (id == R.id.iv_manage) {
            isSwitchClick = 1;
        }
        if (isSwitchClick != 0) {
            // The target status is the opposite of the current one: "1" becomes 0, and anything
            // else, including null, becomes 1.
            int newStatus = !Intrinsics.areEqual(listDataBean.getStatus(), "1") ? 1 : 0;
            String dmName = listDataBean.getDm_name();
            Intrinsics.checkNotNullExpressionValue(dmName, "item.dm_name");
            String itemId = listDataBean.getId();
            Intrinsics.checkNotNullExpressionValue(itemId, "item.id");
            confirmToggleStatus(dmName, itemId, newStatus);
        }
        // A click on the row container opens the editor with that person's id, name, phone and
        // status.
        if ((view != null && view.getId() == R.id.cl_item ? 1 : 0) != 0) {
            EditDeliveryManActivity.Companion companion = EditDeliveryManActivity.companion;
            String itemId = listDataBean.getId();
            Intrinsics.checkNotNullExpressionValue(itemId, "item.id");
            String dm_name = listDataBean.getDm_name();
            Intrinsics.checkNotNullExpressionValue(dm_name, "item.dm_name");
            String dm_mobile = listDataBean.getDm_mobile();
            Intrinsics.checkNotNullExpressionValue(dm_mobile, "item.dm_mobile");
            String status = listDataBean.getStatus();
            Intrinsics.checkNotNullExpressionValue(status, "item.status");
            startActivityForResult(companion.newIntent(this, itemId, dm_name, dm_mobile, status), 1001);
        }
    }

    @Override
    public void showLoading() {
        // Skips the dialog while the activity is finishing, and never calls show twice on a
        // visible dialog.
        if (!isFinishing() && this.loadingDialog != null) {
            Dialog dialog = this.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                Dialog dialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
        if (!isFinishing() && this.loadingDialog != null) {
            Dialog dialog = this.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                Dialog dialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests the result code and not the request code, so any child screen returning 1001
        // causes a reload.
        if (resultCode == 1001) {
            DeliveryManPresenter deliveryManPresenter = this.presenter;
            if (deliveryManPresenter != null) {
                deliveryManPresenter.loadDeliveryManList();
            }
        }
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
