/*
 * Full-width dialog at the bottom of the window. Album and camera dismiss it and hand control to
 * the picture selector through the given activity, so the picked file never passes through this
 * class. The library action keeps the dialog open and only reports the tapped view.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;

import app.screenshot.ImageCompressEngine;
import imageengine.ImageEngineFactory;

/**
 * Bottom dialog choosing a dish picture: album and camera start the picture selector, whose compressed
 * result comes back to the activity under request code 188; tv_image_album (the shop's picture library)
 * is reported to the listener; tv_cancel only closes.
 */
public class DialogBottomImage extends Dialog {
    /**
     * The selector is started from this activity, which is where its result arrives.
     */
    private final Activity mActivity;
    private final DialogChoseViewListener mListener;

    public DialogBottomImage(Activity activity, DialogChoseViewListener listener) {
        super(activity, R.style.style_dialog);
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_image);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            // The gallery allows one picture and uses the shared image engine to draw it.
            PictureSelector.create(mActivity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                    .setImageEngine(ImageEngineFactory.getInstance()).setCompressEngine(new ImageCompressEngine()).forResult(188);
        });
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            // The camera path sets no image engine and uses the same request code, so the activity
            // can treat both sources alike.
            PictureSelector.create(mActivity).openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new ImageCompressEngine()).forResultActivity(188);
        });
        findViewById(R.id.tv_image_album).setOnClickListener(v -> {
            // No dismiss here, so closing is up to the listener.
            if (mListener != null) {
                mListener.dialogViewClickListener(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
