/*
 * Shows a QR image, loaded by Glide from imageUrl, in a full-screen dialog with a save button that
 * asks for storage permission, snapshots the content layout and writes it as a JPEG to the shared
 * gallery. onCreate builds the views and onSaveClick requests permission through RxPermissions.
 * captureAndSave then turns contentLayout into a bitmap, and saveBitmapToGallery stores it through
 * MediaStore on Android 10 and later, or as a plain file plus a media-scan broadcast below that. A
 * successful save shows a toast and then dismisses the dialog; a failure shows a toast and leaves
 * the dialog open.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import callback.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 展示二维码图片并可保存到相册的弹窗
 */
public class QrCodeDialog extends Dialog {
    /**
     * Must be a FragmentActivity at runtime, because onSaveClick casts it to one for
     * RxPermissions, even though the constructor only requires an Activity.
     */
    public Context context;
    public String imageUrl; // 二维码图片URL
    /**
     * Holds the most recent capture; it stays null until a capture succeeds.
     */
    public Bitmap qrBitmap;
    /**
     * The area that is captured, so whatever it contains ends up in the saved JPEG.
     */
    public ConstraintLayout contentLayout;


    public QrCodeDialog(Activity context, LoadingView loadingView) {
        super(context, R.style.qr_code_dialog);
        this.context = context;
    }

    /**
     * Read only in initViews during onCreate, so it must be set before the dialog is first shown;
     * a later change does not reload the image.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.icon_text);
        setCanceledOnTouchOutside(true);

        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        getWindow().setLayout(-1, -1);


        initViews();
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        TextView saveButton = findViewById(R.id.btn_save);

        TextView closeButton = findViewById(R.id.btn_close);
        TextView tvPayMethod = findViewById(R.id.tv_pay_method);
        ImageView qrView = findViewById(R.id.iv_qr);
        // the shared layout's picture and 保存到相册 are the store settings' SaveStoreCodeDialogFragment's, not this dialog's
        findViewById(R.id.icon_right).setVisibility(View.GONE);
        findViewById(R.id.label).setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);
        saveButton.setOnClickListener(this::onSaveClick);
        Glide.with(context).load(imageUrl).into(qrView);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onSaveClick(View v) {
        // Both permissions are requested at once, and the Consumer receives a single Boolean that
        // is true only when every requested permission was granted.
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Throwable {
                        // From Android 10 the save goes through MediaStore and needs no storage permission.
                        if (!granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            return;
                        }
                        QrCodeDialog.this.captureAndSave();
                    }
                });

    }


    public final void captureAndSave() {
        // The drawing cache must be enabled before getDrawingCache can return a bitmap. Measuring
        // with UNSPECIFIED lets the layout report its own natural size rather than one imposed by
        // a parent.
        contentLayout.setDrawingCacheEnabled(true);
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = contentLayout.getDrawingCache();
        qrBitmap = bitmap;
        // A null cache means nothing is written and no toast appears.
        if (qrBitmap != null) {
            // 保存到系统相册
            saveBitmapToGallery(qrBitmap);
        }
    }

    /**
     * Every exception that escapes either branch, including the one rethrown after a failed
     * MediaStore write, ends in the outer catch with a failure toast, and the dialog stays open.
     */
    public final void saveBitmapToGallery(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File tableDir = new File(context.getExternalFilesDir(null), "TownDesk");

                // 图片信息
                ContentValues values = new ContentValues();
                // The millisecond timestamp gives each save a different name unless two saves
                // happen in the same millisecond.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "QR_Code" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the entry in the DCIM folder of shared storage, where it is
                // listed as a gallery image.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                // 保存到系统
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If insert or openOutputStream returns null, nothing is written and no message is
                // shown.
                if (uri != null) {
                    try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                        if (outputStream != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();
                            Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                            // 保存成功，延迟一点点时间关闭Dialog
                            contentLayout.post(QrCodeDialog.this::closeAfterSave);
                        }
                    } catch (Exception e) {
                        // Removes the row created by insert so that a failed write leaves no empty
                        // gallery entry, then rethrows so the outer catch reports the failure.
                        context.getContentResolver().delete(uri, null, null);
                        throw e;
                    }
                }
            } else {
                // Android 10以下
                File externalStorage = Environment.getExternalStorageDirectory();
                File tableDir = new File(externalStorage, "TownDesk");
                if (!tableDir.exists()) {
                    // mkdir creates only this single folder and its result is not checked; if the
                    // folder cannot be made, the failure surfaces as an IOException from the
                    // stream below.
                    tableDir.mkdir();
                }
                // 保存的图片文件
                File file = new File(tableDir, "QR_Code" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // If compress returns false, no toast appears and the dialog is not dismissed.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        out.flush();
                        out.close();
                        // 更新到IMAGE中
                        Uri uri = Uri.fromFile(file);
                        // Asks the media scanner to index the new file so it is listed in the
                        // gallery, not just present on disk.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(intent);
                        Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                        // 保存成功，延迟一点点时间关闭Dialog
                        contentLayout.post(QrCodeDialog.this::closeAfterSaveLegacy);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both close helpers simply dismiss. Because they run through contentLayout.post, the
     * dismissal happens after the current UI message, once the toast has been queued.
     */
    private void closeAfterSave() {
        dismiss();
    }

    private void closeAfterSaveLegacy() {
        dismiss();
    }
}
