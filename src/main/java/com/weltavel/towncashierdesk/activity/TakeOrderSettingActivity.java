/*
 * Settings screen for order taking with two persisted switches, a notification switch and a
 * floating-window switch, plus links to help pages and system settings. preInit loads both flags
 * from an MMKV store and draws the floating-window icon; initViews draws the notification icon and
 * wires taps. Each switch tap flips its flag, redraws its icon and writes the flag back under the
 * same key it was read from. The floating-window switch also starts SuspendwindowService and posts
 * the new state through EventDispatcher.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.weltavel.towncashierdesk.service.SuspendwindowService;
import com.tencent.mmkv.MMKV;

import click.ViewClickHelper;

import app.ui.binding.PickerPanelBinding;

import kotlin.Unit;

import suspendwindow.EventDispatcher;
import helper.SuspendWindowHelper;

import statusbar.StatusBarUtils;

import common.SettingsNavigator;

public final class TakeOrderSettingActivity extends KtMvpBaseActivity {
    public PickerPanelBinding binding;
    /**
     * Opened in preInit; the null checks before encode keep a tap from failing if it was never
     * opened.
     */
    public MMKV storage;
    /**
     * Defaults to off and is loaded from key "suspendedWindow"; drives rightIcon.
     */
    public boolean suspendedWindow;
    /**
     * Defaults to on, both here and as the decode fallback, and is loaded from key
     * "isNotificationOpen"; drives leftIcon.
     */
    public boolean notificationOpen = true;

    static {
        new Companion();
    }

    @Override
    public View createContentView() {
        binding = PickerPanelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Both keys live in this named store, so any other reader of these flags must open the
        // same ID.
        storage = MMKV.mmkvWithID("store", 2);
        notificationOpen = storage.decodeBool("isNotificationOpen", true);
        suspendedWindow = storage.decodeBool("suspendedWindow", false);
        // R.mipmap.ic_switch_on_yellow marks on and R.mipmap.ic_switch_off_gray marks off.
        // refreshNotificationIcon uses the same pair.
        if (suspendedWindow) {
            binding.rightIcon.setImageResource(R.mipmap.ic_switch_on_yellow);
        } else {
            binding.rightIcon.setImageResource(R.mipmap.ic_switch_off_gray);
        }
    }

    @Override
    public void initViews() {
        refreshNotificationIcon();
        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        // Tapping centerIcon flips the flag, persists it and redraws leftIcon through
        // refreshNotificationIcon.
        clickHelper.setOnClick(binding.centerIcon, it -> {
            notificationOpen = !notificationOpen;
            if (storage != null) {
                storage.encode("isNotificationOpen", notificationOpen);
            }
            refreshNotificationIcon();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.leftPanel, it -> {
            startActivity(HelpCenterActivity.Companion.newIntent(this, "33"));
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.rightPanel, it -> {
            startActivity(HelpCenterActivity.Companion.newIntent(this, "32"));
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.footerLayout, it -> {
            openAppDetailSettings();
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.headerLayout, it -> {
            // headerLayout and contentLayout both open the same SettingsNavigator page.
            SettingsNavigator.open(SettingsNavigator.intent(), this);
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.contentLayout, it -> {
            SettingsNavigator.open(SettingsNavigator.intent(), this);
            return Unit.INSTANCE;
        });
        clickHelper.setOnClick(binding.centerPanel, it -> {
            finish();
            return Unit.INSTANCE;
        });
        // Unlike the other rows this one uses a plain click listener rather than ViewClickHelper.
        binding.toolbarLayout.setOnClickListener(view -> toggleSuspendWindow());
    }

    /**
     * 切换悬浮窗开关
     *
     * 取得悬浮窗权限后切换开关状态，更新界面上的图标并保存到本地存储中，
     * 然后启动悬浮窗服务并通知新的状态。
     */
    public final void toggleSuspendWindow() {
        SuspendWindowHelper.INSTANCE.requestPermission(this, () -> {
            // The flag, icon, stored value, service start and event all change only when
            // requestPermission runs this callback.
            suspendedWindow = !suspendedWindow;
            if (suspendedWindow) {
                binding.rightIcon.setImageResource(R.mipmap.ic_switch_on_yellow);
            } else {
                binding.rightIcon.setImageResource(R.mipmap.ic_switch_off_gray);
            }
            if (storage != null) {
                storage.encode("suspendedWindow", suspendedWindow);
            }
            // The service is started for both on and off, and the event posted afterwards carries
            // the new state.
            startService(new Intent(this, SuspendwindowService.class));
            if (suspendedWindow) {
                EventDispatcher.Companion.suspendWindowEvent().post(Boolean.TRUE);
            } else {
                EventDispatcher.Companion.suspendWindowEvent().post(Boolean.FALSE);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Uses the same on/off image pair as rightIcon, applied to leftIcon.
     */
    public final void refreshNotificationIcon() {
        if (notificationOpen) {
            binding.leftIcon.setImageResource(R.mipmap.ic_switch_on_yellow);
        } else {
            binding.leftIcon.setImageResource(R.mipmap.ic_switch_off_gray);
        }
    }

    /**
     * 打开本应用的系统详情设置页
     */
    public final void openAppDetailSettings() {
        // Builds an intent to this app's system detail page, choosing its form by SDK level.
        Intent intent = new Intent();
        intent.addFlags(268435456);
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 9 the standard details action with a "package:" URI naming this app is used;
        // the else branch builds an explicit component intent with the package name as an extra.
        if (sdkInt >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (sdkInt <= 8) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestActiveInfo(boolean isRefresh) {
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
