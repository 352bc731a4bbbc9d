/*
 * Modal dialog that lists the goods of a refund order and lets the user cancel or confirm.
 * onCreateDialog inflates a scroll-list layout into an AlertDialog. setupGoodsList then fills a
 * RecyclerView inside a NestedScrollView and wires tvErrorText to cancel and tvInfo to confirm.
 * Both actions dismiss first and then call the callback with null, so the callback only learns
 * which button was pressed. The dialog is set non-cancelable and the back key is consumed, so
 * closing rests on the two buttons and the outside-touch setting.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ScrollListBinding;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.adapter.RefundGoodsTextAdapter;
import com.weltavel.towncashierdesk.model.RefundOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能描述：订单详情弹出框
 **/
public final class RefundOrderDetailDialogFragment extends DialogFragment {

    public ScrollListBinding binding;
    public int theme = R.style.CommonDialogTheme;
    /**
     * Defaults to false here, unlike PictureWayDialogFragment and ProvinceCityDialogFragment,
     * which start at true.
     */
    public boolean canceledOnTouchOutside;
    public final List<RefundOrderDetailModel.DataBean> refundOrderDetailList;
    // 回调函数
    public DialogCallback callback;

    // Used by the framework when it recreates the fragment; the list starts empty.
    public RefundOrderDetailDialogFragment() {
        this.refundOrderDetailList = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public RefundOrderDetailDialogFragment(@NotNull List<? extends RefundOrderDetailModel.DataBean> refundOrderDetailList) {
        // An unchecked cast of the wildcard list; the reference is stored as given, and
        // setupGoodsList later copies its items for the adapter.
        this.refundOrderDetailList = (List<RefundOrderDetailModel.DataBean>) refundOrderDetailList;
    }

    public static final void onCancelClick(RefundOrderDetailDialogFragment fragment, View view) {
        // Dismisses before notifying, so the callback runs while the dialog is already closing.
        fragment.dismiss();
        DialogCallback callback = fragment.callback;
        if (callback != null) {
            callback.onCancel(null);
        }
    }

    public static final void onConfirmClick(RefundOrderDetailDialogFragment fragment, View view) {
        fragment.dismiss();
        DialogCallback callback = fragment.callback;
        if (callback != null) {
            // onConfirm receives null; no selection data is passed back.
            callback.onConfirm(null);
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = ScrollListBinding.inflate(requireActivity().getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme);
        if (binding != null) {
            ViewGroup root = binding.getRoot();
            if (root != null) {
                // 先从旧父布局中移除，避免重复添加
                ViewParent parent = root.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    // This empties the whole former parent, not only the detached root.
                    parentGroup.removeAllViews();
                }
                builder.setView(root);
            }
        }
        // Fills the views just handed to the builder, before the AlertDialog itself is created.
        setupGoodsList();
        AlertDialog dialog = builder.create();
        // Together with onDialogKey, this stops the back key from closing the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(RefundOrderDetailDialogFragment::onDialogKey);
        return dialog;
    }

    public final void setupGoodsList() {
        List<RefundOrderDetailModel.DataBean> dataList = new ArrayList<>();
        // The adapter works on this copy, so later changes to the fragment's list do not show up
        // in the adapter's list.
        dataList.addAll(refundOrderDetailList);
        if (binding != null) {
            binding.nestedScrollView.setVerticalScrollBarEnabled(true);
            RefundGoodsTextAdapter mAdapter = new RefundGoodsTextAdapter(R.layout.item_refund_goods_text, dataList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(mAdapter);
            // Nested scrolling is turned off so the surrounding NestedScrollView scrolls the list.
            binding.recyclerView.setNestedScrollingEnabled(false);

            RefundOrderDetailDialogFragment dialog = this;
            binding.tvErrorText
                    .setOnClickListener(view -> onCancelClick(dialog, view));
            binding.tvInfo
                    .setOnClickListener(view -> onConfirmClick(dialog, view));
        }
    }

    @NotNull
    public final RefundOrderDetailDialogFragment setCanceledOnTouchOutside(boolean fCanceledOnTouchOutside) {
        canceledOnTouchOutside = fCanceledOnTouchOutside;
        return this;
    }

    @NotNull
    public final DialogFragment setCallback(@NotNull DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    // 拦截返回键，使弹窗无法通过返回键关闭
    public static final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for both key-down and key-up of Back, which consumes it; any other key
        // returns false and is handled as usual.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
