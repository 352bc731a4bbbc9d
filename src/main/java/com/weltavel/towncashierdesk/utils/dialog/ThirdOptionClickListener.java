/*
 * Handles a tap on the third picture-way option. It writes 3 into the shared selection cell,
 * highlights bodyLayout and shows imageTwo. It resets footerLayout and headerLayout to white and
 * hides imageThree and imageOne. It then passes 3 to the fragment's callback and dismisses the
 * sheet. The binding is read anew for each view change and skipped when null, while the callback
 * and dismiss still happen.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.binding.PictureWayDialogBinding;

import callback.DialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述：图片方式选择弹窗 - 第三选项点击监听
 **/
public final class ThirdOptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Ref.IntRef selection;
    public final PictureWayDialogFragment fragment;

    public ThirdOptionClickListener(Ref.IntRef selection, PictureWayDialogFragment fragment) {
        super(1);
        this.selection = selection;
        this.fragment = fragment;
    }

    public final void handleThirdOptionClick(@NotNull View view) {
        // Set first so the onConfirm call below sends 3, and the confirm listener that shares this
        // cell would read 3.
        selection.element = 3;
        // 高亮第三选项，其余恢复默认背景
        PictureWayDialogBinding binding = PictureWayDialogFragment.getBinding(fragment);
        if (binding != null) {
            ViewGroup viewGroup = binding.footerLayout;
            if (viewGroup != null) {
                // The footer and header rows belong to options 1 and 2; clearing them leaves a
                // single highlighted row.
                viewGroup.setBackgroundResource(R.color.white);
            }
        }
        PictureWayDialogBinding binding2 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView = binding2 != null ? binding2.imageThree : null;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        PictureWayDialogBinding binding3 = PictureWayDialogFragment.getBinding(fragment);
        if (binding3 != null) {
            ViewGroup viewGroup2 = binding3.headerLayout;
            if (viewGroup2 != null) {
                viewGroup2.setBackgroundResource(R.color.white);
            }
        }
        PictureWayDialogBinding binding4 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView2 = binding4 != null ? binding4.imageOne : null;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        PictureWayDialogBinding binding5 = PictureWayDialogFragment.getBinding(fragment);
        if (binding5 != null) {
            ViewGroup viewGroup3 = binding5.bodyLayout;
            if (viewGroup3 != null) {
                // bodyLayout is the row bound to this listener in PictureWayDialogFragment, and
                // imageTwo is its marker.
                viewGroup3.setBackgroundResource(R.color.option_selected_bg);
            }
        }
        PictureWayDialogBinding binding6 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView3 = binding6 != null ? binding6.imageTwo : null;
        if (imageView3 != null) {
            imageView3.setVisibility(View.VISIBLE);
        }
        DialogCallback callback2 = PictureWayDialogFragment.getCallback(fragment);
        if (callback2 != null) {
            callback2.onConfirm(selection.element);
        }
        // Dismissed even when no callback is set, so this tap always closes the sheet.
        fragment.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        handleThirdOptionClick(view);
        return Unit.INSTANCE;
    }
}
