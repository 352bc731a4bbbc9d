/*
 * Handles a tap on the second picture-way option. It stores 2 in the selection cell shared with
 * the other listeners. It paints the header row with the selected color and shows imageOne. The
 * footer and body rows return to white, and imageThree and imageTwo are hidden. It then hands 2 to
 * the fragment's callback and dismisses the sheet. Each view step fetches the binding again and is
 * skipped if it is null, but the callback and dismiss run regardless.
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
 * 功能描述：图片方式选择弹窗 - 第二选项点击监听
 **/
public final class PictureSecondOptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Ref.IntRef selection;
    public final PictureWayDialogFragment fragment;

    public PictureSecondOptionClickListener(Ref.IntRef selection, PictureWayDialogFragment fragment) {
        super(1);
        this.selection = selection;
        this.fragment = fragment;
    }

    public final void handleSecondOptionClick(@NotNull View view) {
        // Stored before the view updates so onConfirm reports 2, and the confirm listener, which
        // shares this cell, sees 2 as well.
        selection.element = 2;
        // 高亮第二选项，其余恢复默认背景
        PictureWayDialogBinding binding = PictureWayDialogFragment.getBinding(fragment);
        if (binding != null) {
            ViewGroup viewGroup = binding.footerLayout;
            if (viewGroup != null) {
                // The footer row belongs to option 1, so it is cleared here; each option listener
                // resets the two rows it is not bound to.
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
                // headerLayout is the row this listener is attached to in
                // PictureWayDialogFragment, and imageOne is its marker.
                viewGroup2.setBackgroundResource(R.color.option_selected_bg);
            }
        }
        PictureWayDialogBinding binding4 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView2 = binding4 != null ? binding4.imageOne : null;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        PictureWayDialogBinding binding5 = PictureWayDialogFragment.getBinding(fragment);
        if (binding5 != null) {
            ViewGroup viewGroup3 = binding5.bodyLayout;
            if (viewGroup3 != null) {
                viewGroup3.setBackgroundResource(R.color.white);
            }
        }
        PictureWayDialogBinding binding6 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView3 = binding6 != null ? binding6.imageTwo : null;
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
        DialogCallback callback2 = PictureWayDialogFragment.getCallback(fragment);
        if (callback2 != null) {
            // A missing callback is skipped, but the sheet still closes.
            callback2.onConfirm(selection.element);
        }
        fragment.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        handleSecondOptionClick(view);
        return Unit.INSTANCE;
    }
}
