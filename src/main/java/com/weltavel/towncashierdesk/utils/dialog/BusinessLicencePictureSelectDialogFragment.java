/*
 * Offers two picture options in a bottom sheet and reports the pick through a DialogCallback as
 * index 0 or 1. bindViews creates one selection holder set to -1 and hands it to three listeners.
 * The header and footer listeners set it to 0 or 1, and the listener on the subtitle view confirms
 * only once it is no longer -1. A tap on the title view sends onCancel. The static getters let
 * those listeners read the binding and callback, which must be set before the dialog is created.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.ItemBinding;

import callback.DialogCallback;

import kotlin.Unit;

import kotlin.jvm.internal.Ref.IntRef;

import click.ViewClickHelper;

/**
 * 营业执照图片选择
 */
public final class BusinessLicencePictureSelectDialogFragment extends BottomSheetDialogFragment {

  public ItemBinding binding;
  public int themeResId = R.style.appTheme_AlertDialog_Custom;
  public DialogCallback callback;
  public boolean canceledOnTouchOutside = true;

  /**
   * Used by the option and submit listeners to reach the binding; it returns null until
   * onCreateDialog has inflated it.
   */
  public static final ItemBinding getBinding(BusinessLicencePictureSelectDialogFragment fragment) {
    return fragment.binding;
  }

  public static final DialogCallback getCallback(BusinessLicencePictureSelectDialogFragment fragment) {
    return fragment.callback;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The binding is assigned before bindViews, which returns early when it is null.
    binding = ItemBinding.inflate(requireActivity().getLayoutInflater());
    bindViews();
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), themeResId);
    if (binding == null) return bottomSheetDialog;
    ViewGroup rootView = binding.getRoot();
    if (rootView == null) return bottomSheetDialog;
    ViewParent parent = rootView.getParent();
    ViewGroup viewGroup = null;
    if (parent instanceof ViewGroup) viewGroup = (ViewGroup) parent;
    // setContentView refuses a view that already has a parent, so the root is detached first, and
    // that parent's other children go with it.
    if (viewGroup != null) viewGroup.removeAllViews();
    bottomSheetDialog.setContentView(rootView);
    bottomSheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return bottomSheetDialog;
  }

  public final void bindViews() {
    // A fresh holder is made on each call, so calling bindViews again starts over at -1, meaning
    // nothing picked. The new listeners then share no state with earlier ones.
    IntRef selected = new IntRef();
    selected.element = -1;
    if (binding == null) return;
    TextView titleView = binding.titleText;
    if (titleView != null) {
      ViewClickHelper.INSTANCE.setClickListener(titleView, new kotlin.jvm.functions.Function1() {
        @Override
        public Object invoke(Object view) {
          if (callback != null) callback.onCancel(null);
          dismiss();
          return Unit.INSTANCE;
        }
      });
    }
    TextView subtitleView = binding.subtitleText;
    if (subtitleView != null) {
      ViewClickHelper.INSTANCE.setClickListener(subtitleView, new SubmitClickListener(selected, this));
    }
    ConstraintLayout headerLayout = binding.headerLayout;
    if (headerLayout != null) {
      ViewClickHelper.INSTANCE.setClickListener(headerLayout, new FirstOptionClickListener(selected, this));
    }
    ConstraintLayout footerLayout = binding.footerLayout;
    if (footerLayout != null) {
      ViewClickHelper.INSTANCE.setClickListener(footerLayout, new SecondOptionClickListener(selected, this));
    }
  }

  public BusinessLicencePictureSelectDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.canceledOnTouchOutside = canceledOnTouchOutside;
    return this;
  }

  public BusinessLicencePictureSelectDialogFragment setCallback(@NonNull DialogCallback callback) {
    this.callback = callback;
    return this;
  }

}
