/*
 * Presents a bottom sheet with a title and a single non-cyclic wheel of strings, and reports the
 * user's choice through a DialogCallback. onCreateDialog inflates the binding and runs bindViews
 * to attach the adapter and click handlers. It then installs the root view as the sheet content,
 * and onStart forces the sheet fully expanded and not hideable. A tap on the OK view sends a map
 * whose "position" key holds the wheel's current item, while a tap on the content view sends
 * onCancel; both then dismiss. The chained setters must run before the dialog is created, because
 * the fields are read only there.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import adapter.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.SingleWheelBinding;

import com.weltavel.towncashierdesk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import callback.DialogCallback;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import click.ViewClickHelper;

/**
 * 通用选项选择器
 */
public final class BottomPickerDialogFragment extends BottomSheetDialogFragment {
  public List<String> pickerList;
  public DialogCallback callback;
  public String title;
  public int themeResId = R.style.appTheme_AlertDialog_Custom;
  public boolean canceledOnTouchOutside = true;
  public SingleWheelBinding binding;
  public ListAdapter<String> adapter;

  /**
   * The framework re-creates fragments through this no-argument constructor, so a restored
   * instance starts with an empty list and an empty title.
   */
  public BottomPickerDialogFragment() {
    this(new ArrayList<>(), "");
  }

  public BottomPickerDialogFragment(@NonNull List<String> pickerList, @NonNull String title) {
    this.pickerList = pickerList;
    this.title = title;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The binding must exist before bindViews runs, since bindViews returns at once when it is
    // null.
    binding = SingleWheelBinding.inflate(requireActivity().getLayoutInflater());
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), themeResId);
    bindViews();
    if (binding == null) return bottomSheetDialog;
    ViewGroup rootView = binding.getRoot();
    if (rootView == null) return bottomSheetDialog;
    ViewParent parent = rootView.getParent();
    ViewGroup viewGroup = null;
    if (parent instanceof ViewGroup) viewGroup = (ViewGroup) parent;
    // setContentView refuses a view that already has a parent, so any parent is emptied first;
    // that also removes the root's siblings.
    if (viewGroup != null) viewGroup.removeAllViews();
    bottomSheetDialog.setContentView(rootView);
    bottomSheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return bottomSheetDialog;
  }

  public final void bindViews() {
    if (binding == null) return;
    binding.tvThree.setText(this.title);
    ViewClickHelper.INSTANCE.setClickListener(
        binding.dialogContent,
        new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object view) {
            if (callback != null) callback.onCancel(null);
            dismiss();
            return Unit.INSTANCE;
          }
        }
    );
    ViewClickHelper.INSTANCE.setClickListener(
        binding.tvOk,
        new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object view) {
            Map<String, Object> result = new HashMap<>();
            SingleWheelBinding binding = BottomPickerDialogFragment.this.binding;
            // The position is read at tap time, so it is whatever item the wheel shows when OK is
            // pressed.
            result.put("position", binding.wheelView.getCurrentItem());
            if (callback != null) callback.onConfirm(result);
            dismiss();
            return Unit.INSTANCE;
          }
        }
    );
    // The adapter wraps pickerList as given, so the wheel lists the strings in list order.
    adapter = new ListAdapter<>(pickerList);
    binding.wheelView.setCyclic(false);
    binding.wheelView.setTextSize(16);
    binding.wheelView.setLineSpacingMultiplier(2);
    binding.wheelView.setDividerColor(getContext().getResources().getColor(R.color.linearlayout_bg_315FFF));
    binding.wheelView.setAdapter(adapter);
  }

  public BottomPickerDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.canceledOnTouchOutside = canceledOnTouchOutside;
    return this;
  }

  public BottomPickerDialogFragment setCallback(@NonNull DialogCallback callback) {
    this.callback = callback;
    return this;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // The lookup happens in onStart because the dialog, and so its Material sheet container,
    // exists by then; before that getDialog may be null.
    View view = dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    if (view != null) {
      BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
      // Not hideable means dragging down cannot hide the sheet, and skipping the collapsed state
      // while setting expanded shows it at full height straight away.
      bottomSheetBehavior.setHideable(false);
      bottomSheetBehavior.setSkipCollapsed(true);
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }
}
