/*
 * Store management screen. It shows an audit status label, on/off images for dish ordering, self
 * pickup and pre-order, a keep setting held in MMKV, and a QR code dialog, and it opens related
 * screens. initPresenter starts two loads, and onSuccess routes HttpModel types 0, 1 and 2 through
 * validateJson to applyWorkStatus, applySettings and showQrCode. Both apply methods rebuild
 * settingModel from the reply, and the dish-open toggle reads that model, so the toggle does
 * nothing until one of them has succeeded. The work-status reply also publishes the open or
 * resting state to MMKV and to EventDispatcher.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;

import callback.LoadingView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreSettingModel;
import com.weltavel.towncashierdesk.utils.dialog.QrCodeDialog;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import suspendwindow.EventDispatcher;

import toast.ToastUtils;

import com.leaf.library.StatusBarUtil;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.StatusPresenter;

public class StoreSettingActivity extends MvpBaseActivity implements SwitchButton.OnCheckedChangeListener, View.OnClickListener, HttpRequestCallback<HttpModel>, LoadingView {
    public SwitchButton orderSwitch;
    public ConstraintLayout dialogLayout;
    public ConstraintLayout workTimeLayout;
    public TextView titleView;
    public SwitchButton keepSwitch;
    public ConstraintLayout accountLayout;
    /**
     * Multi-process MMKV instance with the id "store". This screen writes "isKeep" and
     * "workStatus" to it and reads "userId" from it.
     */
    public MMKV mmkvStore;
    public String userId;
    public ImageView dishOpenImage;
    public ImageView selfPickupImage;
    public ImageView preOrderImage;
    public ImageView backButton;
    /**
     * The last settings reply parsed by either apply method. It is null until one arrives, and the
     * dish-open click returns early while it is null.
     */
    public StoreSettingModel settingModel;
    public QrCodeDialog qrCodeDialog;
    public ConstraintLayout qualificationLayout;
    public StatusPresenter presenter;
    public ConstraintLayout securePhoneLayout;
    public TextView scanCodeView;
    /**
     * Phone number from the work-status reply, passed to ModifySecurePhoneNumberActivity only when
     * it isn't empty.
     */
    public String authPhone;
    public TextView auditStatusView;
    public LoadingDialog loadingDialog;
    /**
     * Audit code from the "renewStatus" extra, mapped to a label in initViews.
     */
    public String renewStatus;

    @Override
    public int createContentView() {
        return R.layout.activity_store_setting;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_color3));
        titleView = findViewById(R.id.tv_title);
        dishOpenImage = findViewById(R.id.switch_dish_open);
        workTimeLayout = findViewById(R.id.cl_work_time);
        selfPickupImage = findViewById(R.id.iv_self_pickup);
        accountLayout = findViewById(R.id.cl_account);
        dialogLayout = findViewById(R.id.dialog_layout);
        qualificationLayout = findViewById(R.id.qualification_layout);
        securePhoneLayout = findViewById(R.id.secure_layout);
        backButton = findViewById(R.id.back_button);
        scanCodeView = findViewById(R.id.iv_scan_code);
        auditStatusView = findViewById(R.id.tv_audit_status);
        preOrderImage = findViewById(R.id.iv_pre_order);
        orderSwitch = findViewById(R.id.switch_order);
        keepSwitch = findViewById(R.id.switch_keep);
    }

    @Override
    public void initPresenter(boolean isRestore) {
        presenter = new StatusPresenter(this, this);
        // The two replies are told apart by HttpModel type in onSuccess, not by the order in which
        // they arrive.
        presenter.loadList();
        presenter.loadStatus();
    }

    @Override
    public void initViews() {
        mmkvStore = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // isKeep defaults to 1, so the keep switch starts checked until the user turns it off, and
        // onCheckedChanged writes 1 or 0 back.
        int keep = mmkvStore.decodeInt("isKeep", 1);
        mmkvStore.decodeString("userScanCode");
        titleView.setText("门店管理");
        if (keep != 1) {
            keepSwitch.setChecked(false);
        } else {
            keepSwitch.setChecked(true);
        }
        // userId defaults to "" and is later passed as the "dishId" extra to the work time screen.
        userId = mmkvStore.decodeString("userId", "");
        Intent intent = getIntent();
        renewStatus = intent.getStringExtra("renewStatus");
        // Codes 5 and 3 share the rejected label, and a code not listed here leaves the label as
        // the layout set it.
        switch (renewStatus) {
            case "5":
            case "3":
                auditStatusView.setText("已驳回");
                break;
            case "2":
                auditStatusView.setText("已通过");
                break;
            case "4":
                auditStatusView.setText("已过期");
                break;
            case "1":
                auditStatusView.setText("待总部审核");
                break;
            case "0":
                auditStatusView.setText("待小镇审核");
                break;
            case "-1":
                auditStatusView.setText("请认证");
                break;
        }
        loadingDialog = new LoadingDialog(this);
        // The dialog is built once here. Both QR entry points show it, and showQrCode fills its
        // image whenever the type-2 reply arrives.
        qrCodeDialog = new QrCodeDialog(this, this);
        orderSwitch.setOnCheckedChangeListener(this);
        keepSwitch.setOnCheckedChangeListener(this);
        accountLayout.setOnClickListener(this);
        dialogLayout.setOnClickListener(this);
        workTimeLayout.setOnClickListener(this);
        dishOpenImage.setOnClickListener(this);
        selfPickupImage.setOnClickListener(this);
        preOrderImage.setOnClickListener(this);
        qualificationLayout.setOnClickListener(this);
        securePhoneLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scanCodeView.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
        // Only the keep switch is saved, and changes to orderSwitch reach this listener but are
        // ignored.
        if (view.getId() == R.id.switch_keep) {
            mmkvStore.encode("isKeep", isChecked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_account:
                break;
            case R.id.cl_work_time:
                Intent intent = new Intent(this, WorkTimeSettingActivity.class);
                intent.putExtra("dishId", userId);
                startActivity(intent);
                break;
            case R.id.switch_dish_open:
                if (settingModel == null)
                    return;
                // Requests the opposite of the current dish-open state. For example, with status
                // "1" it sends updateStatus("0", "0"), and with any other status it sends "1". The
                // image isn't flipped here; it changes only when a later reply runs one of the
                // apply methods.
                presenter.updateStatus("0", "1".equals(settingModel.getData().getDish_open_status()) ? "0" : "1");
                break;
            case R.id.iv_self_pickup:
                break;
            case R.id.iv_pre_order:
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.secure_layout:
                Intent intent1 = new Intent(this, ModifySecurePhoneNumberActivity.class);
                // The extra is left out when no auth phone was received, so the next screen gets
                // none.
                if (!TextUtils.isEmpty(authPhone)) {
                    intent1.putExtra("authPhone", authPhone);
                }
                startActivity(intent1);
                break;
            case R.id.iv_scan_code:
                // The scan code icon and the dialog layout both open the same dialog, and the
                // isShowing check prevents a second show.
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    qrCodeDialog.show();
                }
                break;
            case R.id.qualification_layout:
                startActivity(RenewQualificationParentActivity.companion.createIntent(this));
                break;
            case R.id.dialog_layout:
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    qrCodeDialog.show();
                }
                break;
        }
    }

    @Override
    public void onSuccess(HttpModel data) {
        switch (data.getType()) {
            case 0:
                applyWorkStatus(validateJson(data.getResult()));
                break;
            case 1:
                applySettings(validateJson(data.getResult()));
                break;
            case 2:
                showQrCode(validateJson(data.getResult()));
                break;
        }
    }

    /**
     * Sets the three on/off images from a settings reply with code 1, and unlike applyWorkStatus
     * it leaves the work status and auth phone alone. A parse error or missing data is swallowed
     * with no message.
     */
    public final void applySettings(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            int code = object.optInt("code");
            if (code == 1) {
                settingModel = new Gson().fromJson(jsonStr, StoreSettingModel.class);
                if ("1".equals(settingModel.getData().getDish_open_status())) {
                    dishOpenImage.setImageResource(R.mipmap.is_open);
                } else {
                    dishOpenImage.setImageResource(R.mipmap.is_closed);
                }
                if ("1".equals(settingModel.getData().getIs_self_pickup())) {
                    selfPickupImage.setImageResource(R.mipmap.is_open);
                } else {
                    selfPickupImage.setImageResource(R.mipmap.is_closed);
                }
                if ("1".equals(settingModel.getData().getIs_pre_order())) {
                    preOrderImage.setImageResource(R.mipmap.is_open);
                } else {
                    preOrderImage.setImageResource(R.mipmap.is_closed);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void showQrCode(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            int code = object.optInt("code");
            if (code == 1) {
                // optJSONObject returns null when "data" is absent, and the exception that follows
                // is swallowed by the catch below, so the dialog keeps its previous image.
                JSONObject data = object.optJSONObject("data");
                String url = data.optString("url");
                if (qrCodeDialog != null) {
                    qrCodeDialog.setImageUrl(url);
                }
            } else {
                // A rejected reply shows the server's "info" text.
                String info = object.optString("info");
                ToastUtils.show(this, info);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Handles the type-0 reply. Besides the three images, it stores the open or resting label
     * under "workStatus", sends the same label to EventDispatcher, and shows the secure phone row
     * only when an auth phone came back.
     */
    public final void applyWorkStatus(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            int code = object.optInt("code");
            if (code == 1) {
                settingModel = new Gson().fromJson(jsonStr, StoreSettingModel.class);
                if ("1".equals(settingModel.getData().getDish_open_status())) {
                    dishOpenImage.setImageResource(R.mipmap.is_open);
                } else {
                    dishOpenImage.setImageResource(R.mipmap.is_closed);
                }
                // An is_yingye_status of "1" maps to the open label, and any other value,
                // including null, maps to resting.
                if ("1".equals(settingModel.getData().getIs_yingye_status())) {
                    mmkvStore.encode("workStatus", "营业中");
                    EventDispatcher.Companion.getInstance().setWorkStatus("营业中");
                } else {
                    mmkvStore.encode("workStatus", "休息中");
                    EventDispatcher.Companion.getInstance().setWorkStatus("休息中");
                }
                if ("1".equals(settingModel.getData().getIs_self_pickup())) {
                    selfPickupImage.setImageResource(R.mipmap.is_open);
                } else {
                    selfPickupImage.setImageResource(R.mipmap.is_closed);
                }
                if ("1".equals(settingModel.getData().getIs_pre_order())) {
                    preOrderImage.setImageResource(R.mipmap.is_open);
                } else {
                    preOrderImage.setImageResource(R.mipmap.is_closed);
                }
                // An empty or missing auth phone hides the row.
                if (!TextUtils.isEmpty(settingModel.getData().getAuth_phone())) {
                    authPhone = settingModel.getData().getAuth_phone();
                    securePhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    securePhoneLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists and isn't already showing, and hideLoading
        // dismisses it only when it is showing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
    }
}
