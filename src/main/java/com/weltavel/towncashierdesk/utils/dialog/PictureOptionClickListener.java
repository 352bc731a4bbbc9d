package com.weltavel.towncashierdesk.utils.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.binding.ItemCardBinding2;

import callback.DialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述：图片方式选择弹窗 - 第一、第二选项点击监听 (the third is ThirdOptionClickListener)
 **/
public final class PictureOptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int option;
    public final Ref.IntRef selection;
    public final PictureWayDialogFragment fragment;

    public PictureOptionClickListener(int option, Ref.IntRef selection, PictureWayDialogFragment fragment) {
        super(1);
        this.option = option;
        this.selection = selection;
        this.fragment = fragment;
    }

    /**
     * Selects this option and reports it at once, without waiting for the confirm button, then
     * closes. Option 1 is footerLayout with imageThree, 2 headerLayout with imageOne, 3 bodyLayout
     * with imageTwo: the chosen layout gets 2131099805 and its mark is shown (0, View.VISIBLE), the
     * others get 2131100026 and their marks are gone (8, View.GONE).
     */
    public final void handleOptionClick(@NotNull View view) {
        selection.element = option;
        ItemCardBinding2 binding = PictureWayDialogFragment.getBinding(fragment);
        if (binding != null) {
            ViewGroup[] layouts = {binding.footerLayout, binding.headerLayout, binding.bodyLayout};
            ImageView[] marks = {binding.imageThree, binding.imageOne, binding.imageTwo};
            for (int i = 0; i < 3; i++) {
                if (layouts[i] != null) layouts[i].setBackgroundResource(i + 1 == option ? 2131099805 : 2131100026);
                if (marks[i] != null) marks[i].setVisibility(i + 1 == option ? 0 : 8);
            }
        }
        DialogCallback callback = PictureWayDialogFragment.getCallback(fragment);
        if (callback != null) {
            // the same value ConfirmClickListener would pass for this option
            callback.onConfirm(selection.element);
        }
        fragment.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        handleOptionClick(view);
        return Unit.INSTANCE;
    }
}
