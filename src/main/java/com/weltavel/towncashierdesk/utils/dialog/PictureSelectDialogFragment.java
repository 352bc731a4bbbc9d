/*
 * Offers a bottom sheet of picture sources and reports the chosen one to a listener as an int: 0
 * for album, 1 for camera, 2 for image album. onCreateDialog creates the BottomSheetDialog,
 * inflates the layout, lets bindViews wire the four buttons, and then sets the content view. Each
 * choice calls the listener first and then dismisses, while cancel only dismisses. Options set
 * through the chained setters take effect only if applied before the sheet is created.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import app.dialog.IntCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class PictureSelectDialogFragment extends BottomSheetDialogFragment {
   public int theme = R.style.CommonDialogTheme;
   public boolean canceledOnTouchOutside = true;
   /**
    * Held only in this field and not saved, so after the system rebuilds the fragment it is null
    * and every choice just dismisses.
    */
   public IntCallback listener;
   /** Whether the picture library (index 2) is offered; shown unless a caller turns it off. */
   public boolean dishPictureEnabled = true;
   public View rootView;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this.theme);
      View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_picture_select, null);
      this.rootView = inflated;
      // Reads the flag once at creation, so changing it through withCanceledOnTouchOutside
      // afterwards does nothing for this sheet.
      dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
      // bindViews only needs rootView, which is already assigned above. Wiring happens before the
      // view is attached to the dialog.
      this.bindViews();
      View v = this.rootView;
      if (v != null) {
         ViewParent parent = v.getParent();
         ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
         // detach the root view from any previous parent before reusing it
         if (parentGroup != null) {
            parentGroup.removeAllViews();
         }

         dialog.setContentView(v);
      }

      return (Dialog)dialog;
   }

   public final void bindViews() {
      View it = this.rootView;
      if (it != null) {
         TextView album = it.findViewById(R.id.album);
         TextView camera = it.findViewById(R.id.camera);
         // btn1 is the cancel button, which reports nothing to the listener.
         TextView cancel = it.findViewById(R.id.btn1);
         TextView imageAlbum = it.findViewById(R.id.image_album);
         View.OnClickListener clickListener = (v) -> {
            onAlbumClicked(this, v);
         };
         album.setOnClickListener(clickListener);
         clickListener = (v) -> {
            onCameraClicked(this, v);
         };
         camera.setOnClickListener(clickListener);
         clickListener = (v) -> {
            onImageAlbumClicked(this, v);
         };
         imageAlbum.setOnClickListener(clickListener);
         // GONE removes the row from the layout entirely rather than leaving a blank gap. The flag
         // is read here, at creation time.
         imageAlbum.setVisibility(this.dishPictureEnabled ? View.VISIBLE : View.GONE);
         clickListener = (v) -> {
            onCancelClicked(this, v);
         };
         cancel.setOnClickListener(clickListener);
      }

   }

   public final PictureSelectDialogFragment withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
   }

   /**
    * Chainable. Pass false before showing the sheet to hide the index 2 option.
    */
   public final PictureSelectDialogFragment setDishPictureEnabled(boolean enabled) {
      this.dishPictureEnabled = enabled;
      return this;
   }

   public final PictureSelectDialogFragment withListener(IntCallback callback) {
      this.listener = callback;
      return this;
   }

   public static final void onAlbumClicked(PictureSelectDialogFragment fragment, View v) {
      // A null listener is allowed, and the click then only calls dismiss.
      IntCallback callback = fragment.listener;
      if (callback != null) {
         // Index 0 means album. The listener runs before dismiss, so it is called while the
         // fragment is still showing.
         callback.onSelected(0);
      }

      fragment.dismiss();
   }

   public static final void onCameraClicked(PictureSelectDialogFragment fragment, View v) {
      IntCallback callback = fragment.listener;
      if (callback != null) {
         // Index 1 means camera.
         callback.onSelected(1);
      }

      fragment.dismiss();
   }

   public static final void onImageAlbumClicked(PictureSelectDialogFragment fragment, View v) {
      IntCallback callback = fragment.listener;
      if (callback != null) {
         // Index 2 means the image album. It is only reachable when dishPictureEnabled left that
         // row visible.
         callback.onSelected(2);
      }

      fragment.dismiss();
   }

   public static final void onCancelClicked(PictureSelectDialogFragment fragment, View v) {
      // The listener is not told about cancel, and a touch outside also closes the sheet without
      // calling it.
      fragment.dismiss();
   }
}
