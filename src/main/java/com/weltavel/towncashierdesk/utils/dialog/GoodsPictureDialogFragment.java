/*
 * Shows an image loaded from a URL in a centered dialog that closes when the picture or the layout
 * around it is tapped, or on a touch outside. onCreateDialog inflates the binding, sets its root
 * as the builder's content and then calls loadImage. loadImage needs the binding to exist; it
 * passes the URL to Glide and registers the two dismiss listeners. The key listener swallows back
 * presses, so only these taps close the dialog.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import app.ui.binding.RelativeImageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import click.ViewClickHelper;

public final class GoodsPictureDialogFragment extends DialogFragment {

    @NonNull
    public final String imageUrl;
    public RelativeImageBinding binding;
    /**
     * Read only inside onCreateDialog, so a different theme must be assigned before the dialog is
     * shown.
     */
    public int themeResId = R.style.CenterDialogTheme;

    /**
     * The framework recreates fragments through this no-argument constructor, so a recreated
     * instance has an empty imageUrl.
     */
    public GoodsPictureDialogFragment() {
        this("");
    }

    public GoodsPictureDialogFragment(@NonNull String imageUrl) {
        // Kotlin's check throws NullPointerException naming imageUrl if null is passed.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = RelativeImageBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        if (binding != null) {
            RelativeLayout view = binding.getRoot();
            if (view != null) {
                ViewParent viewParent = view.getParent();
                ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (viewGroup != null) {
                    // A view that still has a parent cannot become another window's content, so
                    // clearing the old parent's children detaches it first.
                    viewGroup.removeAllViews();
                }
                builder.setView(view);
            }
        }
        // Must follow the inflate above, because loadImage returns early while binding is null.
        loadImage();
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
        return dialog;
    }

    // Consumes the back key so it does not close the dialog.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public final void loadImage() {
        if (binding == null) {
            return;
        }
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
        // when the fragment is destroyed.
        Glide.with(this).load(imageUrl).into(binding.image);
        if (binding != null) {
            ImageView image = binding.image;
            if (image != null) {
                ViewClickHelper.INSTANCE.setOnClick(image, new DismissImageClickListener());
            }
        }
        if (binding != null) {
            RelativeLayout view = binding.getRoot();
            if (view != null) {
                // The root gets its own listener, so a tap anywhere on the layout, not only on the
                // image, also dismisses.
                ViewClickHelper.INSTANCE.setOnClick(view, new DismissLayoutClickListener());
            }
        }
    }

    /**
     * A Kotlin function object of arity one, as super(1) declares; invoke forwards the clicked
     * view to dismissOnClick and returns Unit.
     */
    private final class DismissImageClickListener extends Lambda<Unit> implements Function1<View, Unit> {
        DismissImageClickListener() {
            super(1);
        }

        public final void dismissOnClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismiss();
        }

        @Override
        public Unit invoke(View view) {
            dismissOnClick(view);
            return Unit.INSTANCE;
        }
    }

    private final class DismissLayoutClickListener extends Lambda<Unit> implements Function1<View, Unit> {
        DismissLayoutClickListener() {
            super(1);
        }

        public final void dismissOnClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            dismiss();
        }

        @Override
        public Unit invoke(View view) {
            dismissOnClick(view);
            return Unit.INSTANCE;
        }
    }
}
