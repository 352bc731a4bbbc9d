/*
 * Centered alert dialog with one text field, used in two modes chosen by type. 0 edits the basic
 * packing fee in yuan; any other value edits the store's meal-out time in minutes. onCreateDialog
 * inflates the binding, sets it as the dialog view and calls bindViews, which fills the title,
 * unit, hint and optional starting text, sets the input filter and wires the buttons. Confirm
 * rejects empty input with a toast and otherwise passes the text to onConfirm and dismisses. The
 * back key is swallowed by the key listener.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import app.ui.binding.SearchBarBinding;

import app.screenshot.DecimalInputFiltersKt;

import toast.ToastUtils;

/**
 * 编辑门店相关信息弹框：
 * 1.打包配置；
 * 2、门店出餐时间；
 *
 */
public final class EditStoreSettingDialogFragment extends DialogFragment {
   /**
    * Set in onCreateDialog. Until then, the confirm handler reads it as empty input.
    */
   public SearchBarBinding binding;
   /**
    * Pre-fills the field when non-empty; otherwise the field starts with the layout's own text.
    */
   public final String content;
   public final String contentHint;
   /**
    * 0 selects the packing-fee mode; every other value selects the meal-out-time mode.
    */
   public final int type;
   public boolean canceledOnTouchOutside;
   public DialogCallback callback;
   public int theme;

   /**
    * Empty input shows a toast for the current mode and keeps the dialog open with no callback.
    * Otherwise the text is passed to onConfirm as a String, and dismiss() is called after it.
    */
   public static final void onConfirmClick(EditStoreSettingDialogFragment fragment, View view) {
      // The text is read through null checks; a missing binding or field yields null, which
      // TextUtils.isEmpty counts as empty.
      SearchBarBinding viewBinding = fragment.binding;
      Editable editable = null;
      Editable text;
      if (viewBinding != null) {
         EditText contentView = viewBinding.etContent;
         if (contentView != null) {
            text = contentView.getText();
         } else {
            text = null;
         }
      } else {
         text = null;
      }

      // The toast names the missing value for the current mode. No callback is called and the
      // dialog stays open.
      if (TextUtils.isEmpty(text)) {
         if (fragment.type == 0) {
            ToastUtils.getInstance().show("请输入打包费");
         } else {
            ToastUtils.getInstance().show("请输入出餐时间");
         }

      } else {
         viewBinding = fragment.binding;
         if (viewBinding != null) {
            EditText contentView = viewBinding.etContent;
            if (contentView != null) {
               editable = contentView.getText();
            }
         }

         // Converts the Editable to its current text. The callback receives a String, not a
         // number.
         String value = String.valueOf(editable);
         if (fragment.callback != null) {
            fragment.callback.onConfirm(value);
         }

         fragment.dismiss();
      }
   }

   /**
    * Calls onCancel(null) before dismissing; the callback may be null.
    */
   public static final void onCancelClick(EditStoreSettingDialogFragment fragment, View view) {
      if (fragment.callback != null) {
         fragment.callback.onCancel(null);
      }

      fragment.dismiss();
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The binding must exist before setView and bindViews, both of which read it.
      this.binding = SearchBarBinding.inflate(this.requireActivity().getLayoutInflater());
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), this.theme);
      SearchBarBinding viewBinding = this.binding;
      if (viewBinding != null) {
         RelativeLayout root = viewBinding.getRoot();
         if (root != null) {
            ViewParent parent = root.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
               group = (ViewGroup) parent;
            } else {
               group = null;
            }

            if (group != null) {
               group.removeAllViews();
            }

            builder.setView(root);
         }
      }

      // bindViews runs on the same views that were just set on the builder, before create returns
      // the dialog.
      this.bindViews();
      AlertDialog dialog = builder.create();
      // Cancelable here, unlike DefaultHintMessageDialogFragment, yet the key listener below still
      // consumes the back key. Outside touches follow canceledOnTouchOutside.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
      // Consumes the back key so it does not close the dialog
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         @Override
         public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            return keyCode == 4;
         }
      });
      return dialog;
   }

   public final void bindViews() {
      SearchBarBinding viewBinding = this.binding;
      if (viewBinding != null) {
         if (!TextUtils.isEmpty((CharSequence) this.content)) {
            viewBinding.etContent.setText(this.content);
         }

         EditText contentView;
         // The second argument to setDecimalFilter differs by mode: 1 for the fee, 0 for the
         // minutes.
         if (this.type == 0) {
            viewBinding.tvTitle.setText("基础打包费");
            contentView = viewBinding.etContent;
            DecimalInputFiltersKt.setDecimalFilter(contentView, 1);
            viewBinding.tvUnit.setText("元");
         } else {
            viewBinding.tvUnit.setText("分钟");
            viewBinding.tvTitle.setText("门店出餐时间");
            contentView = viewBinding.etContent;
            DecimalInputFiltersKt.setDecimalFilter(contentView, 0);
         }

         // Set in both modes; a null hint is passed to setText as is.
         viewBinding.tvHint.setText(this.contentHint);
         EditStoreSettingDialogFragment fragment = this;
         viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               onConfirmClick(fragment, v);
            }
         });
         viewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               onCancelClick(fragment, v);
            }
         });
      }

   }

   public final EditStoreSettingDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
   }

   public final EditStoreSettingDialogFragment setCallback(DialogCallback callback) {
      this.callback = callback;
      return this;
   }

   /**
    * Defaults to the packing-fee mode with no starting text or hint; the constructor sets the
    * centered theme.
    */
   public EditStoreSettingDialogFragment() {
      this(0, null, null);
   }

   public EditStoreSettingDialogFragment(int type, String content, String contentHint) {
      super();
      this.type = type;
      this.content = content;
      this.contentHint = contentHint;
      this.theme = R.style.CenterDialogTheme;
   }
}
