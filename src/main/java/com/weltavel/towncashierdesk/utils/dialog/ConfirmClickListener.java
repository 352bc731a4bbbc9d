/*
 * Confirm-button handler for the picture-way bottom sheet: it reads the selection cell shared with
 * the three option listeners and, once an option has been picked, passes that choice to the
 * fragment's callback and closes the sheet.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.view.View;

import callback.DialogCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述：图片方式选择弹窗 - 确认按钮点击监听
 **/
public final class ConfirmClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Created by the fragment and shared with the option listeners; -1 means nothing chosen,
     * otherwise it holds 1, 2 or 3.
     */
    public final Ref.IntRef selection;
    public final PictureWayDialogFragment fragment;

    public ConfirmClickListener(Ref.IntRef selection, PictureWayDialogFragment fragment) {
        super(1);
        this.selection = selection;
        this.fragment = fragment;
    }

    public final void onConfirmClick(@NotNull View view) {
        // 未选择任何选项时不处理
        if (selection.element == -1) {
            // Returning here keeps the sheet open until an option has been picked.
            return;
        }
        DialogCallback callback2 = PictureWayDialogFragment.getCallback(fragment);
        if (callback2 != null) {
            callback2.onConfirm(selection.element);
        }
        fragment.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        onConfirmClick(view);
        return Unit.INSTANCE;
    }
}
