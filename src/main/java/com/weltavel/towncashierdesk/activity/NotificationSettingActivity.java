/*
 * Runs the notification settings screen, whose parts are a switch mirroring whether the system
 * allows this app's notifications, a voice choice and a floating-window flag read from the
 * multi-process MMKV store named "store", a button that plays the chosen notice sound, and a list
 * of store operations fetched over HTTP. Server replies come back to onSuccess and are routed by
 * response type, 0 to the operation list and 1 to the voice setting. Turning the permission switch
 * on while notifications are off sends the user to the app's system settings page, and onResume
 * resets the switch to the real system state on return.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.StoreOperationAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreOperationModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.OrderListPresenter;

import app.screenshot.AppConstants;
import app.screenshot.SoundPlayer;
import app.screenshot.SpacingDividerDecoration;

/**
 * 通知设置页面
 */
public class NotificationSettingActivity extends MvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel>, BaseQuickAdapter.OnItemClickListener, SwitchButton.OnCheckedChangeListener {

    public ImageView permissionArrow;
    public SwitchButton permissionSwitch, suspendedWindowSwitch;
    public TextView voiceTypeText;
    public RecyclerView recyclerView;
    public ConstraintLayout logoutLayout;

    public RelativeLayout backLayout, permissionLayout, suspendedWindowLayout, noticeSoundLayout,
                   voiceTypeLayout, ringtoneLayout, volumeLayout, editLayout;

    public OrderListPresenter presenter;

    public MMKV store;
    public boolean suspendedWindowEnabled = false;
    /**
     * Default sound for the default voiceType of 1; initViews and handleVoiceTypeResult switch it
     * to the notice sound when voiceType is 0.
     */
    public String voiceSound = AppConstants.ringtoneUrl;

    /**
     * Voice choice persisted under the "voiceType" key, where 0 selects the notice sound and any
     * other value the ringtone.
     */
    public int voiceType = 1;
    @Override
    public int createContentView() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(NotificationSettingActivity.this,
                getResources().getColor(R.color.bg_1));

        backLayout = findViewById(R.id.back_layout);
        permissionLayout = findViewById(R.id.permission_layout);
        permissionArrow = findViewById(R.id.permission_arrow);
        permissionSwitch = findViewById(R.id.permission_switch);
        suspendedWindowLayout = findViewById(R.id.suspended_window_layout);
        suspendedWindowSwitch = findViewById(R.id.suspended_window_switch);
        voiceTypeLayout = findViewById(R.id.voice_type_layout);
        voiceTypeText = findViewById(R.id.voice_type_text);
        noticeSoundLayout = findViewById(R.id.sounds_play_button);
        ringtoneLayout = findViewById(R.id.ringtone_layout);
        volumeLayout = findViewById(R.id.volume_layout);
        editLayout = findViewById(R.id.edit_layout);
        logoutLayout = findViewById(R.id.logout_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initPresenter(boolean isRefresh) {

        presenter = new OrderListPresenter(this, this);
        // The reply to this request is handled in onSuccess, which acts only on response types 0
        // and 1.
        presenter.loadOrdersByCategory("4", 1);
        // onCheckedChanged opens settings only when the switch is on and notifications are off, so
        // setting the switch from the real state here never opens the settings page.
        permissionSwitch.setChecked(KeyboardUtils.isNotificationEnabled(this));
    }

    /**
     * Backing list of the adapter; handleOperationList clears and refills this same instance so
     * the adapter keeps seeing it.
     */
    public ArrayList<StoreOperationModel.DataBean.ListDataBean> operationList;
    public StoreOperationAdapter operationAdapter;

    @Override
    public void initViews() {
        operationList = new ArrayList<>();
        // Multi-process mode lets other processes of the app read and write the same "voiceType"
        // and "suspendedWindow" values.
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);

        voiceType = store.decodeInt("voiceType", 1);
        suspendedWindowEnabled = store.decodeBool("suspendedWindow", false);

        // Only 0 changes the label and the sound here; any other stored value keeps the layout's
        // label and the ringtone.
        if (voiceType == 0) {
            voiceTypeText.setText("稳重大方");
            voiceSound = AppConstants.noticeSoundUrl;
        }

        suspendedWindowSwitch.setChecked(suspendedWindowEnabled);

        permissionArrow.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        suspendedWindowLayout.setOnClickListener(this);
        voiceTypeLayout.setOnClickListener(this);
        ringtoneLayout.setOnClickListener(this);
        noticeSoundLayout.setOnClickListener(this);
        volumeLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        permissionSwitch.setOnCheckedChangeListener(this);
        logoutLayout.setOnClickListener(this);

        operationAdapter = new StoreOperationAdapter(R.layout.item_store_operation, operationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this, 2, R.color.item_divider));
        recyclerView.setAdapter(operationAdapter);
        //设置条目间距
        RecyclerView.ItemDecoration itemDecoration = new SpacingDividerDecoration(this, 20, R.color.item_divider);
        recyclerView.addItemDecoration(itemDecoration);

        // Item clicks arrive in onItemClick with a position into operationList.
        operationAdapter.setOnItemClickListener(this);
    }

    /**
     * Builds an intent for this app's details page in the system settings; the two branches split
     * on API level 9 and together cover every SDK_INT value, so exactly one of them sets the
     * action.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Handles the type 0 reply: the JSON is read once to check that code is 1 and then parsed
     * again by Gson into StoreOperationModel. Any other code, or any parse exception, returns
     * without updating the list.
     */
    public final void handleOperationList(String res) {
        try {
            JSONObject object = new JSONObject(res);
            int code = object.optInt("code");
            if (code == 1) {
                Gson gson = new Gson();
                StoreOperationModel operationModel = gson.fromJson(res, StoreOperationModel.class);
                operationList.clear();
                // A null data value makes addAll throw after the clear, and the catch below
                // returns silently.
                operationList.addAll(operationModel.getData());
                operationAdapter.notifyDataSetChanged();
            } else {
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Handles the type 1 reply. Only when code is 1 is the current voiceType field written to the
     * store and voiceSound switched to match, with 0 giving the notice sound and any other value
     * the ringtone.
     */
    public final void handleVoiceTypeResult(String res) {
        try {
            JSONObject object = new JSONObject(res);
            int code = object.optInt("code");
            if (code == 1) {
                store.encode("voiceType", voiceType);
                if (voiceType == 0) {
                    voiceSound = AppConstants.noticeSoundUrl;
                } else {
                    voiceSound = AppConstants.ringtoneUrl;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onSuccess(HttpModel response) {
        // Types other than 0 and 1 are ignored, and each result passes through validateJson before
        // it is parsed.
        switch (response.getType()) {
            case 0://获取经营权限
                handleOperationList(validateJson(response.getResult()));
                break;
            case 1://音色设置
                handleVoiceTypeResult(validateJson(response.getResult()));
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(NotificationSettingActivity.this, StoreOperationDetailActivity.class);
        // position indexes operationList, which is the list the adapter displays.
        intent.putExtra("id", operationList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (view.getId() == permissionSwitch.getId()) {
            // Only turning the switch on while notifications are still off opens settings. Turning
            // it off changes nothing in the system, and onResume sets the switch back to the real
            // state.
            if (isChecked && !KeyboardUtils.isNotificationEnabled(NotificationSettingActivity.this)) {
                openAppSettings();
            }
        }

        if (view.getId() == suspendedWindowSwitch.getId()) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.sounds_play_button:
                // Plays whichever sound voiceSound holds, which follows the saved voiceType.
                SoundPlayer.INSTANCE.play(NotificationSettingActivity.this, voiceSound, 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the system setting each time the screen returns, for example after
        // openAppSettings, so the switch reflects what the user chose there.
        permissionSwitch.setChecked(KeyboardUtils.isNotificationEnabled(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
