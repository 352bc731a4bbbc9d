/*
 * Shows one settings row for each of five device permissions and keeps each row's status text at
 * "已开启" when granted or "去设置" when not. initViews wires each row to its request method and draws
 * every status once. Call phone, camera and storage requests update their text from the
 * RxPermissions result. The floating-window and all-files rows open outside flows, so onResume
 * re-reads those two whenever the screen returns.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.weltavel.towncashierdesk.app.App;
import com.tbruyelle.rxpermissions3.RxPermissions;

import click.ViewClickHelper;

import app.ui.binding.ProfileCardBinding;

import kotlin.Unit;

import helper.SuspendWindowHelper;

import statusbar.StatusBarUtils;

public final class SystemPermissionActivity extends KtMvpBaseActivity {
    /**
     * Single shared Companion; callers use its createIntent to build the intent that opens this
     * screen.
     */
    public static final Companion Companion = new Companion();
    /**
     * Created in preInit; every isGranted check and request for call phone, camera and storage
     * goes through it, so it must exist before initViews runs.
     */
    public RxPermissions permissionHelper;
    public ProfileCardBinding binding;

    @Override
    public View createContentView() {
        binding = ProfileCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        permissionHelper = new RxPermissions(this);
    }

    @Override
    public void initViews() {
        // 所有文件访问权限只在 Android 11 及以上显示
        binding.sectionThree.setVisibility(Build.VERSION.SDK_INT >= 30 ? View.VISIBLE : View.GONE);
        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        // The relativeContainer row closes the screen; each of the five section rows maps to one
        // request method below.
        clickHelper.setOnClick(binding.relativeContainer, it -> {
            finish();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.sectionOne, it -> {
            requestCallPhone();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.sectionFour, it -> {
            requestUsageAccess();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.sectionTwo, it -> {
            requestCamera();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.sectionFive, it -> {
            requestWriteStorage();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.sectionThree, it -> {
            openStorageManagerSettings();
            return Unit.INSTANCE;
        });
        // Fills all five status texts once from the current grant state, so rows are correct
        // before any tap.
        refreshCallPhoneStatus();
        refreshUsageAccessStatus();
        refreshCameraStatus();
        refreshWriteStatus();
        refreshStorageManagerStatus();
    }

    /**
     * The refresh methods share one rule: grant state true gives "已开启", false gives "去设置", each
     * writing only its own text view.
     */
    public final void refreshCallPhoneStatus() {
        if (permissionHelper.isGranted("android.permission.CALL_PHONE")) {
            binding.textOne.setText("已开启");
        } else {
            binding.textOne.setText("去设置");
        }
    }

    public final void refreshCameraStatus() {
        if (permissionHelper.isGranted("android.permission.CAMERA")) {
            binding.textTwo.setText("已开启");
        } else {
            binding.textTwo.setText("去设置");
        }
    }

    public final void refreshStorageManagerStatus() {
        // Below API 30 textThree is never written; the row is hidden there anyway.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                binding.textThree.setText("已开启");
                // Runs on every refresh that finds access granted, including each onResume, so
                // rebindStorage must tolerate repeated calls.
                App.getInstance().rebindStorage();
            } else {
                binding.textThree.setText("去设置");
            }
        }
    }

    public final void refreshUsageAccessStatus() {
        if (SuspendWindowHelper.INSTANCE.hasPermission(this)) {
            binding.textFour.setText("已开启");
        } else {
            binding.textFour.setText("去设置");
        }
    }

    public final void refreshWriteStatus() {
        if (permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            binding.textFive.setText("已开启");
        } else {
            binding.textFive.setText("去设置");
        }
    }

    public final void requestCallPhone() {
        // The subscriber receives the user's answer and rewrites textOne directly, so no later
        // refresh is needed for this row.
        permissionHelper.request("android.permission.CALL_PHONE").subscribe(granted -> {
            if (granted) {
                binding.textOne.setText("已开启");
            } else {
                binding.textOne.setText("去设置");
            }
        });
    }

    public final void requestCamera() {
        permissionHelper.request("android.permission.CAMERA").subscribe(granted -> {
            if (granted) {
                binding.textTwo.setText("已开启");
            } else {
                binding.textTwo.setText("去设置");
            }
        });
    }

    public final void openStorageManagerSettings() {
        // Skips launching the system page when access is already held or the API 30 call is
        // unavailable; the result is read back in onResume.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
        }
    }

    public final void requestUsageAccess() {
        // The callback only ever writes "已开启"; a refusal is shown by the refreshUsageAccessStatus
        // call in onResume.
        SuspendWindowHelper.INSTANCE.requestPermission(this, () -> {
            binding.textFour.setText("已开启");
            return Unit.INSTANCE;
        });
    }

    public final void requestWriteStorage() {
        // RxPermissions folds both permissions into one boolean that is true only if both are
        // granted, e.g. write granted but read denied gives "去设置".
        permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        binding.textFive.setText("已开启");
                    } else {
                        binding.textFive.setText("去设置");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only these two rows are refreshed here, because their grant happens in another screen
        // and has no result callback.
        refreshUsageAccessStatus();
        refreshStorageManagerStatus();
    }

    @Override
    public void requestActiveInfo(boolean isRefresh) {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * 创建打开本页面的 Intent
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, SystemPermissionActivity.class);
        }
    }
}
