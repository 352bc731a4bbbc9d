/*
 * Runs a QR scanner screen that hands the first decoded code back to the activity that started it,
 * then closes. onCreate binds the layout and registers this activity as the scanner's delegate, so
 * decoded text arrives in onScanQRCodeSuccess and light changes arrive in
 * onCameraAmbientBrightnessChanged. onStart and onStop tie the scanner to the screen's visible
 * lifetime, and onDestroy releases the scanner view. The code goes back under the extra key
 * "scanPrintDeviceCode" with result code 1001, and Companion.createIntent builds the launch
 * intent.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.ui.binding.ScanPrintDeviceCodeBinding;

import kotlin.text.StringsKt;

public final class ScanPrintDeviceCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    public ScanPrintDeviceCodeBinding binding;
    /**
     * Starts empty; once a scan sets it, every later scan callback returns early instead of
     * sending a second result.
     */
    public String deviceCode = "";
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanPrintDeviceCodeBinding inflate = ScanPrintDeviceCodeBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.zxingview.setDelegate(this);
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScanPrintDeviceCodeActivity.onCloseClick(ScanPrintDeviceCodeActivity.this, view);
            }
        });
    }

    public static final void onCloseClick(ScanPrintDeviceCodeActivity scanPrintDeviceCodeActivity, View view) {
        scanPrintDeviceCodeActivity.finish();
    }

    @Override
    public void onDestroy() {
        this.binding.zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.binding.zxingview.stopCamera();
        this.binding.zxingview.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        this.binding.zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Detection restarts before the checks, so an empty decode leaves the scanner looking for
        // the next code.
        this.binding.zxingview.startSpot();
        // Only the first non-empty scan result is returned to the caller.
        if (TextUtils.isEmpty(result) || !TextUtils.isEmpty(this.deviceCode)) {
            return;
        }
        this.deviceCode = result;
        // The code is written into the launching intent itself, and that same intent is handed
        // back as the result data.
        getIntent().putExtra("scanPrintDeviceCode", this.deviceCode);
        setResult(1001, getIntent());
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Append or remove the low-light hint on the scan box tip.
        String tipText = this.binding.zxingview.getScanBoxView().getTipText();
        if (isDark) {
            if (StringsKt.contains(tipText, "\n环境过暗，请打开闪光灯", false)) {
                return;
            }
            this.binding.zxingview.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            return;
        }
        if (StringsKt.contains(tipText, "\n环境过暗，请打开闪光灯", false)) {
            // Cuts the tip at the start of the hint, so "Align code" plus the hint becomes "Align
            // code" again; any text after the hint is dropped as well.
            String substring = tipText.substring(0, StringsKt.indexOf(tipText, "\n环境过暗，请打开闪光灯", 0, false));
            this.binding.zxingview.getScanBoxView().setTipText(substring);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ScanPrintDeviceCodeActivity.class);
        }
    }
}
