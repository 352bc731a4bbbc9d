/*
 * Handles a tap on the first picture-way option. It records choice 1 in the selection cell shared
 * with the other listeners. It highlights the footer row and shows that row's marker image, while
 * the header and body rows go back to their default look. It then reports 1 to the fragment's
 * callback and dismisses the sheet. The binding is read again through the fragment before each
 * view change, so a null binding skips only the visual steps; the callback and dismiss still run.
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
 * 功能描述：图片方式选择弹窗 - 第一选项点击监听
 **/
public final class PictureFirstOptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Ref.IntRef selection;
    public final PictureWayDialogFragment fragment;

    public PictureFirstOptionClickListener(Ref.IntRef selection, PictureWayDialogFragment fragment) {
        super(1);
        this.selection = selection;
        this.fragment = fragment;
    }

    public final void handleFirstOptionClick(@NotNull View view) {
        // Written first so that onConfirm below reports 1, and the shared cell also holds 1 for
        // the confirm listener.
        selection.element = 1;
        // 高亮第一选项，其余恢复默认背景
        PictureWayDialogBinding binding = PictureWayDialogFragment.getBinding(fragment);
        if (binding != null) {
            ViewGroup viewGroup = binding.footerLayout;
            if (viewGroup != null) {
                // footerLayout is the view this listener is bound to in PictureWayDialogFragment,
                // so the tapped row gets the selected color and imageThree serves as its marker.
                viewGroup.setBackgroundResource(R.color.option_selected_bg);
            }
        }
        PictureWayDialogBinding binding2 = PictureWayDialogFragment.getBinding(fragment);
        ImageView imageView = binding2 != null ? binding2.imageThree : null;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        PictureWayDialogBinding binding3 = PictureWayDialogFragment.getBinding(fragment);
        if (binding3 != null) {
            ViewGroup viewGroup2 = binding3.headerLayout;
            if (viewGroup2 != null) {
                // The header and body rows go back to white and their markers (imageOne, imageTwo)
                // are hidden, so only one row looks selected.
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
            // The choice is confirmed on the tap itself; the sheet does not wait for the confirm
            // button.
            callback2.onConfirm(selection.element);
        }
        fragment.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        handleFirstOptionClick(view);
        return Unit.INSTANCE;
    }
}
