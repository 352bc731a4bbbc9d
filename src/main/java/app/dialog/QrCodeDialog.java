/*
 * Full-screen dialog that loads a QR image from a URL with Glide, shows an optional description,
 * and takes a Bitmap snapshot of the QR layout when a menu icon is tapped. setContent must run
 * before the first show, because onCreate reads imageUrl and description only once, in bindViews.
 * The snapshot is either saved to the device gallery or passed with an action code to the
 * ShareCallback, and the dialog then closes. A background tap closes the dialog without any
 * action.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ShareCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 显示二维码
 */
public class QrCodeDialog extends Dialog {
    private String description;
    private String imageUrl;
    private Context context;
    /**
     * Receives the snapshot for share (code 1) and print (code 2); it is never called for save.
     */
    private ShareCallback callback;
    private ConstraintLayout captureLayout;
    /**
     * Holds the most recent snapshot taken in handleAction; it is null until then.
     */
    private Bitmap bitmap = null;

    public QrCodeDialog(@NonNull Activity context, ShareCallback callback) {
        super(context, R.style.app_dialog);
        this.context = context;
        this.callback = callback;
    }

    /**
     * 托管内容，首个参数是图片，第二个是描述
     */
    public void setContent(String imageUrl, String description) {
        this.imageUrl = imageUrl;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_qr_code);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        captureLayout = findViewById(R.id.layoutQrCode);
        ImageView buttonClose = findViewById(R.id.imageViewClose);
        ImageView iconShare = findViewById(R.id.imageViewMenuShare);
        ImageView iconPrinter = findViewById(R.id.imageViewMenuPrinter);
        ConstraintLayout layoutDialogBackground = findViewById(R.id.layoutDialogBackground);
        TextView textViewDescription = findViewById(R.id.textViewDescription);
        ImageView qrcodeImageView = findViewById(R.id.imageViewQrCode);

        buttonClose.setOnClickListener(this::onSaveClick);

        // The image is always loaded. An empty or null description leaves the text unset.
        if (!TextUtils.isEmpty(description)) {
            textViewDescription.setText(description);
        }
        Glide.with(context)
                .load(imageUrl)
                .into(qrcodeImageView);

        iconShare.setOnClickListener(this::onShareClick);
        iconPrinter.setOnClickListener(this::onPrintClick);
        layoutDialogBackground.setOnClickListener(this::onBackgroundClick);
    }

    private void onSaveClick(View view) {
        handleAction(0);
    }

    private void onShareClick(View view) {
        handleAction(1);
    }

    private void onPrintClick(View view) {
        handleAction(2);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    /**
     * 0 保存、1 分享、2 打印
     */
    private void handleAction(int action) {
        // 创建二维码快照
        captureLayout.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED specs lets the layout report its natural size before the
        // drawing cache is read. If the cache is null, the tap does nothing.
        captureLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bitmap = captureLayout.getDrawingCache();

        if (bitmap != null) {
            // Codes outside 0 to 2 match no case and are ignored. Share and print close the dialog
            // immediately, while save closes it only after a successful write.
            switch (action) {
                case 0:
                    saveToAlbum(bitmap);
                    break;
                case 1:
                    callback.onShareImage(1, bitmap);
                    dismiss();
                    break;
                case 2:
                    callback.onShareImage(2, bitmap);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * 保存快照到本地
     */
    private void saveToAlbum(Bitmap bitmap) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Android 10 及以上版本/API >= 29
                File pictureFolder = new File(context.getExternalFilesDir(null), "TownDesk");

                ContentValues values = new ContentValues();
                // Names include the current time in milliseconds, so a clock reading of 12345
                // gives QR_Code12345.jpg.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "QR_Code" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // On API 29 and above, the image goes through MediaStore into the DCIM collection,
                // so no storage path or folder creation is needed.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                ContentResolver resolver = context.getContentResolver();
                // A null Uri means the insert was refused; the method then ends with no toast and
                // no dismissal.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (uri != null) {
                    try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {

                        if (outputStream != null) {
                            // Quality is 100 here, compared with 90 in the file-writing branch
                            // below.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();
                            Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();

                            // Posting the dismiss defers it until the current click handling
                            // returns.
                            captureLayout.post(this::dismissAfterGallerySave);
                        }
                    } catch (Exception e) {
                        // Removes the partly written gallery entry, then rethrows so the outer
                        // catch shows the failure toast.
                        resolver.delete(uri, null, null);
                        throw e;
                    }
                }
            } else {
                // Below API 29, the file is written directly into a TownDesk folder at the root of
                // external storage.
                File pictureFolder = new File(Environment.getExternalStorageDirectory(), "TownDesk");
                if (!pictureFolder.exists()) {
                    pictureFolder.mkdir();
                }

                File pictureFile = new File(pictureFolder, "QR_Code" + System.currentTimeMillis() + ".jpg");

                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {

                    // If compress returns false, no toast is shown and the dialog stays open.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                        fos.flush();
                        fos.close();

                        Uri uri = Uri.fromFile(pictureFile);
                        // The media scan broadcast makes the new file visible to gallery apps.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(mediaScanIntent);
                        Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();

                        captureLayout.post(this::dismissAfterFileSave);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            // Catches failures from either branch, including the rethrow above, and reports them
            // with the same failure toast.
            ex.printStackTrace();
            Toast.makeText(context, "保存图片到相册失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissAfterGallerySave() {
        dismiss();
    }

    private void dismissAfterFileSave() {
        dismiss();
    }
}
