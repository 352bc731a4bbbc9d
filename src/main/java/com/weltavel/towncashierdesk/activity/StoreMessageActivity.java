/*
 * Edits a store's name, phone and picture. initViews fills the fields and the picture from the
 * launching intent's extras. Tapping the picture runs a permission check, a gallery pick and an
 * upload through the presenter, and the submit button sends the edited fields. Both server replies
 * arrive in onSuccess and are told apart by HttpModel type: 0 carries the upload result and keeps
 * its pic_id in picId, and 1 carries the save result. A submit therefore includes a new picture
 * only if an upload finished earlier, and after a confirmed save the activity returns result code
 * 1001 and closes.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import imageengine.ImageEngineFactory;

import app.dialog.LoadingDialog;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import toast.ToastUtils;

import com.leaf.library.StatusBarUtil;

import org.json.JSONObject;

import http.HttpCallback;

import io.reactivex.rxjava3.functions.Consumer;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import app.presenter.StoreInfoPresenter;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;
import app.screenshot.ImageLoadersKt;

public class StoreMessageActivity extends MvpBaseActivity implements View.OnClickListener, HttpCallback<HttpModel> {

    public ImageView backButton;
    public TextView titleView;
    public ImageView photoView;
    public EditText storeNameEdit;
    public EditText storePhoneEdit;
    public TextView submitView;
    /**
     * Server id of the picture uploaded in this screen. It is set only by a successful upload
     * reply and is null until then, so a submit without a new picture passes null to updateStore.
     */
    public String picId;
    public LoadingDialog loadingDialog;
    public StoreInfoPresenter presenter;
    /**
     * Picture URL from the "storeHeadUrl" extra, used only to show the current picture when the
     * screen opens.
     */
    public String headUrl;

    @Override
    public int createContentView() {
        return R.layout.activity_store_message3;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_color3));
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.tv_title);
        photoView = findViewById(R.id.photo_view);
        storeNameEdit = findViewById(R.id.et_store_name);
        storePhoneEdit = findViewById(R.id.et_store_phone);
        submitView = findViewById(R.id.tv_submit);
    }

    @Override
    public void initPresenter(boolean isRestore) {
        presenter = new StoreInfoPresenter(this, this);
    }

    @Override
    public void initViews() {
        titleView.setText("门店信息");
        Intent intent = getIntent();

        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        String storeName = intent.getStringExtra("storeName");
        String storePhone = intent.getStringExtra("storePhone");
        headUrl = intent.getStringExtra("storeHeadUrl");
        ImageLoadersKt.loadImage(this, headUrl, photoView);
        storePhoneEdit.setText(storePhone);
        storeNameEdit.setText(storeName);

        // Created here and used by showLoading and hideLoading, which skip it while it is still
        // null.
        loadingDialog = new LoadingDialog(this);
        submitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        } else if (view.getId() == R.id.photo_view) {//修改头像
            // Both isGranted checks must pass. If both permissions are already granted, the
            // request below resolves at once and the picker opens. Otherwise the hint dialog
            // explains the request first, and its confirm button leads to the same request.
            if (new RxPermissions(this).isGranted(Manifest.permission.CAMERA) && new RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {//权限已经申请成功
                requestPermissionAndPickPhoto();
            } else {
                showPermissionHintDialog("我们将申请相机和相册还有存储的使用权限用于上传图片");
            }
        } else if (view.getId() == R.id.tv_submit) {
            KeyboardUtils.hideKeyboard(this);
            // The name is checked before the phone, and the first empty field stops the submit
            // with its own toast. A field holding only spaces passes, because TextUtils.isEmpty
            // checks length only.
            if (TextUtils.isEmpty(storeNameEdit.getText().toString())) {
                ToastUtils.show(this, "请输入门店名称");
                return;
            }
            if (TextUtils.isEmpty(storePhoneEdit.getText().toString())) {
                ToastUtils.show(this, "请输入门店电话");
                return;
            }
            // The two empty strings fill arguments this form doesn't edit, and the reply comes
            // back as type 1 in onSuccess.
            presenter.updateStore(picId, "", storeNameEdit.getText().toString(), storePhoneEdit.getText().toString(), "");
        }
    }

    @Override
    public void onSuccess(HttpModel data) {
        // Parse errors in either branch are reported to the user with a toast. A failed
        // upload leaves picId and the old picture as they were.
        hideLoading();
        switch (data.getType()) {
            case 0://上传图片
                String result = data.getResult();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code", -1);
                    // optInt returns -1 when "code" is missing or not a number, so such a reply
                    // counts as a failed upload.
                    if (code == 1) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        picId = dataObject.optString("pic_id");
                        // The displayed picture changes only here, after the server accepted the
                        // file, and it uses the server's pic_url rather than the local file.
                        ImageLoadersKt.loadImage(this, dataObject.optString("pic_url"), photoView);
                    } else {
                        ToastUtils.show(this, "图片上传失败");
                    }
                } catch (Exception ignored) {
                    ToastUtils.show(this, "图片上传失败");
                }
                break;
            case 1://提交信息
                try {
                    JSONObject object = new JSONObject(data.getResult());
                    int code = object.optInt("code", -1);
                    if (code == 1) {
                        // The dialog can't be dismissed by touching outside it, so the user must
                        // confirm, which sets result 1001 for the caller and closes the screen.
                        new ConfirmMessageDialogFragment("信息保存成功").setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
                            @Override
                            public void onConfirm(Object type) {
                                setResult(1001);
                                finish();
                            }

                            @Override
                            public void onCancel(Object type) {
                            }
                        }).show(getSupportFragmentManager(), "confirmMessageDialog");
                    } else {
                        // On a rejected save, the server's "info" text is shown as the toast
                        // message.
                        String info = object.optString("info");
                        ToastUtils.show(this, info);
                    }
                } catch (Exception ignore) {
                    ToastUtils.show(this, "信息保存失败");
                }
                break;
        }
    }


    @Override
    public void showLoading() {
        // The checks keep the dialog from being shown on a finishing activity or shown twice, and
        // hideLoading mirrors them.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Explains the camera and storage request before making it. Only the confirm button goes on to
     * the permission request, and cancelling leaves everything unchanged.
     */
    public final void showPermissionHintDialog(String message) {
        new DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object type) {
                retryPickPhoto(StoreMessageActivity.this);
            }

            @Override
            public void onCancel(Object type) {
            }
        }).show(getSupportFragmentManager(), "requestPermissionDialog");
    }

    @SuppressLint("CheckResult")
    public final void requestPermissionAndPickPhoto() {
        // RxPermissions emits true only when every listed permission is granted, so a single
        // denial ends in the toast below.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Throwable {
                if (granted) {//权限申请通过
                    // The picker is limited to one image and passes it through the compress and
                    // sandbox-file engines before returning it.
                    PictureSelector.create(StoreMessageActivity.this).openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.createEngine())
                            .setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    LocalMedia media = result.get(0);
                                    // The path of the first selected item is uploaded, and the
                                    // reply arrives in onSuccess as type 0.
                                    presenter.uploadLogo(media.getAvailablePath());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    ToastUtils.show(StoreMessageActivity.this, "请同意对应权限");
                }
            }
        });
    }

    /**
     * Static entry point that the hint dialog's anonymous callback uses to start the permission
     * request on the given activity.
     */
    public static void retryPickPhoto(StoreMessageActivity storeMessageActivity) {
        storeMessageActivity.requestPermissionAndPickPhoto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onError() {
    }

    public void onComplete() {
    }

}
