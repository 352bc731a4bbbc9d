/*
 * Runs a landscape document-photo screen that checks for a camera and the camera permission, then
 * builds a 16:9 preview and shows a sample image sized from the screen. The shutter hides the
 * controls and asks CameraPreview for a frame, and processImage copies its first plane into a byte
 * array. saveImage then writes those bytes on a worker thread into MediaStore and records the
 * resulting content URI. Done returns that URI to the caller under the "result" extra, with result
 * code 20. Retake restores the live preview.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.CameraPreview;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.screenshot.CameraUtils;

/**
 * 相机处理
 */

public class CameraActivity extends Activity implements View.OnClickListener {
    public static final String TAG = CameraActivity.class.getSimpleName();

    public CameraPreview cameraPreview;
    public View panelView;
    public ImageView panelImage;
    public ImageView flashButton;
    public View shutterButton;
    public View resultView;
    /**
     * Content URI string of the last saved photo, set by saveImage on the worker thread; null
     * until a save reaches that point and again after onDestroy.
     */
    public String savedImageUri;

    /**
     * Reads the same "result" key that returnResult writes; a null Intent yields an empty string
     * rather than null.
     */
    public static String getResult(Intent data) {
        return data != null ? data.getStringExtra("result") : "";
    }

    /**
     * Restores the shutter and re-enables the preview that takePicture disabled, so the user can
     * try again.
     */
    private void showCaptureError() {
        shutterButton.setVisibility(View.VISIBLE);
        cameraPreview.setEnabled(true);
        Toast.makeText(this, "未能捕获图片", Toast.LENGTH_SHORT).show();
    }

    private void showResult() {
        resultView.setVisibility(View.VISIBLE);
    }

    private void showSaveError() {
        shutterButton.setVisibility(View.VISIBLE);
        cameraPreview.setEnabled(true);
        Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the background thread started by processImage, so UI changes go through
     * runOnUiThread; only an IOException leads to the save-error path.
     */
    private void saveImage(byte[] data) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "companyInfo.jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Places the file in a Certificates subfolder of the shared Pictures collection; every
            // save uses the same display name.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Certificates");

            ContentResolver resolver = getContentResolver();
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            savedImageUri = imageUri.toString();

            try (OutputStream fos = resolver.openOutputStream(Uri.parse(savedImageUri))) {
                fos.write(data);
            }

            // The result panel appears only after the bytes have been written; the shutter stays
            // hidden until Retake.
            runOnUiThread(this::showResult);
        } catch (IOException e) {
            Log.e(TAG, "保存图片失败: " + e.getMessage());
            runOnUiThread(this::showSaveError);
        }
    }

    private void showCaptureFailure() {
        shutterButton.setVisibility(View.VISIBLE);
        cameraPreview.setEnabled(true);
        Toast.makeText(this, "未能捕获图片", Toast.LENGTH_SHORT).show();
    }

    private void processImage(ImageReader reader) {
        // try-with-resources closes the Image even on early return, which frees the reader slot
        // for the next capture.
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) {
                runOnUiThread(this::showCaptureError);
                return;
            }

            // The bytes are copied out of plane 0 before the Image closes, because the plane's
            // buffer is not usable after close; they are written unchanged as the JPEG file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);

            // The copy is done on this callback, but the MediaStore write happens on a new thread.
            new Thread(() -> saveImage(data)).start();
        } catch (Exception e) {
            Log.e(TAG, "捕获图片失败: " + e.getMessage());
            runOnUiThread(this::showCaptureFailure);
        }
    }

    /**
     * 启动相机Activity的方法
     */
    public static void start2(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The "type" extra is not read by any code in this class.
        intent.putExtra("type", 4);
        // Request code 19 is what the caller should match in onActivityResult; returnResult
        // answers with result code 20.
        activity.startActivityForResult(intent, 19);
    }


    public final void returnResult() {
        Intent resultIntent = new Intent();
        // An empty string is returned if nothing was saved, matching getResult's fallback for a
        // missing Intent.
        resultIntent.putExtra("result", savedImageUri != null ? savedImageUri : "");
        setResult(20, resultIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (!CameraUtils.hasCamera(this)) {
            Toast.makeText(this, "设备没有相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Request code 100 must match the check in onRequestPermissionsResult; the view fields
        // stay null until initViews runs after permission is granted.
        if (!CameraUtils.hasCameraPermission(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        } else {
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
            } else {
                Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public final void initViews() {
        cameraPreview = findViewById(R.id.surface_view);

        // 设置16:9比例和屏幕最大高度
        float maxHeight = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // Preview height equals the shorter screen side, and width is 16/9 of it; for a 1080-pixel
        // short side this gives 1920 x 1080.
        float width = maxHeight / 9 * 16;
        float height = maxHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraPreview.setLayoutParams(layoutParams);

        panelView = findViewById(R.id.panel);
        panelImage = findViewById(R.id.panel_image);

        // 设置示例图片元素
        int sahpeWidth = (int) (maxHeight * 0.8);
        int shapeHeight = (int) sahpeWidth;
        LinearLayout.LayoutParams sampleParams = new LinearLayout.LayoutParams((int) (43.0f * shapeHeight / 30.0f), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams iamgeParams = new LinearLayout.LayoutParams((int) (43.0f * shapeHeight / 30.0f), shapeHeight);
        panelView.setLayoutParams(sampleParams);
        panelImage.setLayoutParams(iamgeParams);
        panelImage.setImageResource(R.mipmap.camera_sample);

        flashButton = findViewById(R.id.camera_flash);
        shutterButton = findViewById(R.id.shutter_layout);
        resultView = findViewById(R.id.result_layout);

        cameraPreview.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.take_picture).setOnClickListener(this);
        flashButton.setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.retake).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.surface_view) {
            cameraPreview.triggerFocus();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.take_picture) {
            takePicture();
        } else if (id == R.id.camera_flash) {
            boolean isFlashOn = cameraPreview.toggleFlash();
            // toggleFlash reports the new flash state, and the button icon is chosen from it.
            flashButton.setImageResource(isFlashOn ? R.mipmap.camare_bg_pic : R.mipmap.camera_flash_off);
        } else if (id == R.id.done) {
            returnResult();
        } else if (id == R.id.retake) {
            // Retake undoes takePicture's changes and the result panel, then refreshes the preview
            // for a new shot.
            shutterButton.setVisibility(View.VISIBLE);
            cameraPreview.setEnabled(true);
            resultView.setVisibility(View.GONE);
            cameraPreview.refreshPreview();
        }
    }

    public final void takePicture() {
        // Hiding the shutter and disabling the preview keeps a second capture from starting while
        // this one is in progress; the error handlers re-enable both.
        shutterButton.setVisibility(View.GONE);
        cameraPreview.setEnabled(false);
        cameraPreview.takePicture(this::processImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理资源
        savedImageUri = null;
    }
}
