/*
 * Runs a QR scanner screen that either returns the first decoded text to its caller or opens order
 * verification with it, depending on how it was launched. onCreate reads the "is_return_result"
 * flag, binds the scanner layout and makes this activity the scanner's delegate, so decodes reach
 * onScanQRCodeSuccess. onStart opens the camera and starts detection with the scan box shown,
 * onStop closes the camera, and onDestroy releases the scanner view.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.ui.binding.ScanPrintDeviceCodeBinding;

import kotlin.text.StringsKt;

public final class ScanQrCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    public ScanPrintDeviceCodeBinding binding;
    /**
     * Read once in onCreate from "is_return_result" with a default of false, so a plain launch
     * goes on to order verification.
     */
    public boolean isReturnResult;
    /**
     * Empty until the first accepted scan; after that it stops repeated callbacks from returning a
     * result or navigating twice.
     */
    public String scannedResult = "";

    static {
        new Companion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanPrintDeviceCodeBinding inflate = ScanPrintDeviceCodeBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.isReturnResult = getIntent().getBooleanExtra("is_return_result", false);
        this.binding.zxingview.setDelegate(this);
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScanQrCodeActivity.onCloseClick(ScanQrCodeActivity.this, view);
            }
        });
    }

    public static final void onCloseClick(ScanQrCodeActivity scanQrCodeActivity, View view) {
        scanQrCodeActivity.finish();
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
        this.binding.zxingview.startCamera();
        this.binding.zxingview.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        this.binding.zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String str) {
        // Detection restarts first, so an empty decode lets scanning continue.
        this.binding.zxingview.startSpot();
        // Only the first non-empty scan result is handled.
        if (TextUtils.isEmpty(str) || !TextUtils.isEmpty(this.scannedResult)) {
            return;
        }
        this.scannedResult = str;
        if (this.isReturnResult) {
            Intent intent = new Intent();
            intent.putExtra("scan_result", this.scannedResult);
            // Returns RESULT_OK with the text under "scan_result" in a new intent, not in the
            // launching one.
            setResult(-1, intent);
            finish();
            return;
        }
        // Without the flag, the scanned text goes to VerificationOrderActivity, and this screen
        // finishes so that back navigation does not return to the scanner.
        startActivity(VerificationOrderActivity.companion.newIntent(this, str));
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
            // Strips the low-light hint and anything after it, which restores the tip text the
            // hint was appended to.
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
    }
}
