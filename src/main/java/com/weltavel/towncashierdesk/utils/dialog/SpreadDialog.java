/*
 * A full-screen dialog that shows a store name and a QR image loaded with Glide, and turns the
 * poster layout into a bitmap taken from its drawing cache when one of three icons is tapped. The
 * download icon writes a PNG under external storage and asks the media scanner to index it. The
 * two share icons pass the bitmap to the SpreadListener with code 1 or 2 and close the dialog.
 * Tapping the parent layout also dismisses.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.SpreadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享海报
 */
public class SpreadDialog extends Dialog {
    private Context mContext;
    private String qrCode;
    private String storeName;
    private ConstraintLayout cl_image;
    private Bitmap mBitmap;
    private SpreadListener mListener;

    /**
     * Both values are read only when onCreate builds the view, so call this before the first
     * show(); an empty or null storeName leaves both the name and the QR image unset.
     */
    public void setQrCode(String qrCode, String storeName) {
        this.qrCode = qrCode;
        this.storeName = storeName;
    }

    public SpreadDialog(Activity context, SpreadListener mListener) {
        super(context, R.style.style_dialog);
        this.mContext = context;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spread);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        initView();

    }

    private void initView() {
        cl_image = findViewById(R.id.cl_image);

        ImageView download = findViewById(R.id.iv_download);
        ImageView shareCircle = findViewById(R.id.iv_share_friend_circle);
        ImageView shareFriend = findViewById(R.id.iv_share_friend);
        ConstraintLayout parent = findViewById(R.id.cl_parent);
        TextView tv_store_name = findViewById(R.id.tv_store_name);
        ImageView iv_store_code = findViewById(R.id.iv_store_code);
        download.setOnClickListener(v -> savePoster(0));

        if (!TextUtils.isEmpty(storeName)) {
            tv_store_name.setText(storeName);
            Glide.with(mContext).load(qrCode).into(iv_store_code);
        }

        shareCircle.setOnClickListener(v -> savePoster(1));
        shareFriend.setOnClickListener(v -> savePoster(2));
        parent.setOnClickListener(v -> dismiss());
    }


    /**
     * Type 0 saves the poster, while 1 and 2 share it through the listener with that same code;
     * any other value is ignored.
     */
    private void savePoster(int type) {

        cl_image.setDrawingCacheEnabled(true);
        //获取View的大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measuring with unspecified specs lets the poster take its own size before the cache is
        // read.
        cl_image.measure(measuredWidth, measuredHeight);
        mBitmap = cl_image.getDrawingCache();

        // A null cache does nothing and leaves the dialog open.
        if (mBitmap != null) {
            switch (type) {
                case 0:
                    saveToLocal(mBitmap);
                    break;
                case 1:
                    mListener.viewClickListener(1, mBitmap);
                    dismiss();
                    break;
                case 2:
                    mListener.viewClickListener(2, mBitmap);
                    dismiss();
                    break;
                default:
            }

        }
    }


    /**
     * 保存图片到相册
     *
     * @param bmp 图片 bitmap
     */
    private void saveToLocal(Bitmap bmp) {

        try {

            // The result of mkdir is not checked; if the folder cannot be made, FileOutputStream
            // throws and the failure toast shows.
            File appDir = new File(Environment.getExternalStorageDirectory(), "TownDesk");
            if (!appDir.exists()) {
                appDir.mkdir();
            }

            // The millisecond timestamp keeps repeated saves from overwriting each other.
            File file = new File(appDir, "QR_Code" + System.currentTimeMillis() + ".png");

            FileOutputStream fos = null;

            try {

                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 90 is ignored.
                boolean isCompress = bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                // If compress returns false, no toast appears and the dialog stays open.
                if (isCompress) {
                    fos.flush();
                    fos.close();
                    //保存图片后刷新相册
                    Uri uri = Uri.fromFile(file);
                    // The scan broadcast makes the new file show up in the gallery.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Toast.makeText(mContext, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    // Posting defers the dismiss until after the current click handling.
                    cl_image.post(() ->
                            dismiss()
                    );
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            // Catches anything thrown outside the inner try and shows the same failure toast.
            e.printStackTrace();
            Toast.makeText(mContext, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
        }

    }
}
