/*
 * Edits a store profile. It loads the store's details and its existing location pictures through
 * StoreInfoPresenter, lets the user replace the logo and background, and lets them add or remove
 * up to nine pictures. Everything is then saved with one updateStore call. Every server reply
 * arrives in onSuccess, which routes it by HttpModel type to a parser. Saving is a chain driven by
 * those replies: submit starts one upload, each upload handler starts the next step, and whether
 * the local paths are empty decides which step comes next.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.LoadingDialog;

import callback.ActivityCallback;
import callback.DialogCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreInfoModel;
import com.weltavel.towncashierdesk.model.StoreLocationPictureModel;
import com.weltavel.towncashierdesk.model.StorePictureListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StoreLocationPictureAdapter;

import org.json.JSONObject;

import app.ui.binding.SearchListBinding;

import com.luck.picture.lib.basic.PictureSelector;

import app.presenter.StoreInfoPresenter;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;
import app.screenshot.ImageLoadersKt;

import imageengine.ImageEngineFactory;
import toast.ToastUtils;
import statusbar.StatusBarUtils;
import http.HttpCallback;

/**
 * Acts as its own HTTP callback, click listener and grid item listener, so every event for the
 * screen comes back to this one instance.
 */
public final class StoreInfoActivity extends KtMvpBaseActivity implements HttpCallback<HttpModel>, View.OnClickListener, ActivityCallback {
    /**
     * Static holder shaped like a Kotlin companion object; callers use
     * StoreInfoActivity.Companion.createIntent to start this screen.
     */
    public static final Companion Companion = new Companion();

    public SearchListBinding binding;
    public LoadingDialog loadingDialog;
    public StoreInfoPresenter presenter;
    public StoreLocationPictureAdapter pictureAdapter;
    
    /**
     * Server URLs read from the store info reply; they are shown in the image views but are never
     * sent back on save.
     */
    public String logoUrl;
    public String backgroundUrl;
    
    /**
     * Paths of images picked locally and not yet uploaded. A non-empty value tells submit and the
     * upload handlers that the matching upload is still due, and localLogoPath is cleared once its
     * upload succeeds.
     */
    public String localLogoPath;
    public String localBackgroundPath;
    
    /**
     * Picture ids returned by the upload replies. They start empty and are passed unchanged to
     * updateStore when no new image of that kind was uploaded.
     */
    public String logoPictureId = "";
    public String backgroundPictureId = "";
    
    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged.
     * Each entry carries either a local path (newly picked) or a server id and URL (existing or
     * already uploaded).
     */
    public List<StoreLocationPictureModel> pictureList = new ArrayList<>();
    /**
     * Queue of pictures still to upload, filled by submitStore in list order; handleUploadResult
     * works only on element 0 and removes it when that upload is done.
     */
    public List<StoreLocationPictureModel> pendingPictures;

    public StoreInfoActivity() {
        this.pendingPictures = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        SearchListBinding inflate = SearchListBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_assistant_color));
        this.loadingDialog = new LoadingDialog(this);
        binding.text.setOnClickListener(this);
        binding.image1.setOnClickListener(this);
        binding.image4.setOnClickListener(this);
        binding.image2.setOnClickListener(this);
    }

    @Override
    public void requestActiveInfo(boolean z) {
        // The presenter is created here before both loads. The picture list reply fills
        // pictureList and the info reply fills the form, each arriving later through onSuccess.
        this.presenter = new StoreInfoPresenter(this, this);
        this.presenter.loadStoreList();
        StoreInfoPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadStoreInfo();
        }
    }

    @Override
    public void initViews() {
        pictureAdapter = new StoreLocationPictureAdapter(pictureList, this);
        // Three-column grid. Nested scrolling is off so the grid moves with the surrounding page
        // instead of scrolling on its own.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(this.pictureAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        StoreLocationPictureAdapter storeLocationPictureAdapter = pictureAdapter;
        storeLocationPictureAdapter.setOnItemClickListener(this);
    }

    public final void checkPermissionsThenOpen(int i) {
        // If both permissions are already granted the picker opens at once; otherwise a rationale
        // dialog is shown first, and confirming it calls openPicker, which requests them.
        if (new com.tbruyelle.rxpermissions3.RxPermissions(this).isGranted("android.permission.CAMERA") && new com.tbruyelle.rxpermissions3.RxPermissions(this).isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            openPicker(i);
        } else {
            showPermissionRationale("我们将申请相机和相册还有存储的使用权限用于上传图片", i);
        }
    }

    // 0 = store logo, 1 = store pictures, 2 = background image
    public final void openPicker(final int i) {
        final StoreInfoActivity storeInfoActivity = this;
        // The request is made again here even when the permissions are already granted, in which
        // case RxPermissions emits true straight away. A false result only shows a toast.
        new com.tbruyelle.rxpermissions3.RxPermissions(storeInfoActivity).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe((Boolean t) -> {
            if (t) {
                int maxSelectNum = 1;
                if (i == 1) {
                    // The picture grid holds at most nine; with four pictures already listed, for
                    // example, the gallery allows five more, while the logo and background allow
                    // one each.
                    maxSelectNum = 9 - pictureList.size();
                }
                PictureSelector.create(storeInfoActivity).openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage()).setMaxSelectNum(maxSelectNum).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.create()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() { 
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrayList) {
                        // Only the first selected file is used for the logo and background,
                        // matching their limit of one. Picked pictures are appended with an empty
                        // id and URL so that submitStore sees them as needing upload.
                        int pickType = i;
                        if (pickType != 0) {
                            if (pickType != 1) {
                                if (pickType == 2) {
                                    localBackgroundPath = arrayList.get(0).getAvailablePath();
                                    Glide.with(storeInfoActivity).load(localBackgroundPath).into(binding.image2);
                                    // image3 is hidden once a background is shown; showStoreInfo
                                    // does the same for a background loaded from the server.
                                    binding.image3.setVisibility(View.GONE);
                                }
                            } else {
                                for (LocalMedia localMedia : arrayList) {
                                    pictureList.add(new StoreLocationPictureModel(localMedia.getAvailablePath(), "", ""));
                                }
                                StoreLocationPictureAdapter storeLocationPictureAdapter = pictureAdapter;
                                if (storeLocationPictureAdapter != null) {
                                    storeLocationPictureAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            localLogoPath = arrayList.get(0).getAvailablePath();
                            ImageLoadersKt.loadImage(storeInfoActivity, localLogoPath, binding.image4);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                return;
            }
            ToastUtils.show(storeInfoActivity, "请同意对应权限");
        });
    }

    // Uploads the background first, then the logo, then the store pictures, and finally saves the store
    public final void submit() {
        // Name and phone are checked before any upload starts, so a missing field sends nothing at
        // all.
        if (TextUtils.isEmpty(binding.input1.getText().toString())) {
            ToastUtils.show(this, "请输入门店名称");
        } else if (TextUtils.isEmpty(binding.input2.getText().toString())) {
            ToastUtils.show(this, "请输入门店电话");
        } else {
            // Only one upload starts here. The background reply handler then uploads the logo or
            // calls submitStore, so the steps run one after another rather than in parallel.
            if (!TextUtils.isEmpty(localBackgroundPath)) {
                StoreInfoPresenter storePresenter3 = this.presenter;
                if (storePresenter3 != null) {
                    storePresenter3.uploadPicture(localBackgroundPath);
                }
            }
            else if (!TextUtils.isEmpty(localLogoPath)) {
                StoreInfoPresenter storePresenter3 = this.presenter;
                if (storePresenter3 != null) {
                    storePresenter3.uploadLogo(localLogoPath);
                }
            } else {
                submitStore();
            }

        }
    }

    public final void submitStore() {
        // Ids of pictures already on the server, kept in list order for the save call.
        List<String> arrayList = new ArrayList<>();
        List<StoreLocationPictureModel> list = this.pendingPictures;
        list.clear();
        int size = this.pictureList.size();
        // set when a picture still has a local path and has to be uploaded first
        boolean required = false;
        // Example: with pictures [server A, local B, server C], B gets currentIndex 1 and is
        // queued, the id list holds A and C, and the upload path is taken.
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(pictureList.get(i).getPicturePath())) {
                pictureList.get(i).setCurrentIndex(i);
                List<StoreLocationPictureModel> list2 = pendingPictures;
                list2.add(pictureList.get(i));
                required = true;
            } else {
                String pictureId = pictureList.get(i).getPictureId();
                arrayList.add(pictureId);
            }
        }
        if (required) {
            StoreInfoPresenter storePresenter3 = this.presenter;
            if (storePresenter3 != null) {
                // Store pictures go through the same uploadLogo call as the logo.
                // handleUploadResult tells the replies apart because localLogoPath is already
                // empty whenever this line runs.
                storePresenter3.uploadLogo(pendingPictures.get(0).getPicturePath());
            }
        } else {
            StoreInfoPresenter storePresenter32 = this.presenter;
            if (storePresenter32 != null) {
                String logoId = this.logoPictureId;
                String backgroundId = this.backgroundPictureId;
                String storeName = binding.input1.getText().toString();
                String storePhone = binding.input2.getText().toString();
                // The picture ids are sent as a JSON array string, for example ["12","15"].
                String json = new Gson().toJson(arrayList);
                storePresenter32.updateStore(logoId, backgroundId, storeName, storePhone, json);
            }
        }
    }

    public final void showStoreInfo(String str) {
        try {
            // Each field is applied only when non-empty, so missing values leave the form as it
            // was. Any parse failure, such as a null data object, is caught and the screen stays
            // unchanged.
            StoreInfoModel storeInfoModel = new Gson().fromJson(str, StoreInfoModel.class);
            if (!TextUtils.isEmpty(storeInfoModel.getData().getDish_logo())) {
                logoUrl = storeInfoModel.getData().getDish_logo();
                ImageLoadersKt.loadImage(this, logoUrl, binding.image4);
            }
            if (!TextUtils.isEmpty(storeInfoModel.getData().getBg_image_url())) {
                backgroundUrl = storeInfoModel.getData().getBg_image_url();
                Glide.with(this).load(backgroundUrl).into(binding.image2);
                binding.image3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(storeInfoModel.getData().getDish_name())) {
                binding.input1.setText(storeInfoModel.getData().getDish_name());
            }
            if (!TextUtils.isEmpty(storeInfoModel.getData().getDish_con_mobile())) {
                binding.input2.setText(storeInfoModel.getData().getDish_con_mobile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public final void parsePictureList(String str) {
        try {
            // Pictures are added only when the reply's code is 1 and its data list is non-empty.
            // They are appended, so any pictures already in the list are kept.
            if (new JSONObject(str).optInt("code", -1) == 1) {
                StorePictureListModel storePictureListModel = new Gson().fromJson(str, StorePictureListModel.class);
                if (storePictureListModel.getData() != null && storePictureListModel.getData().size() != 0) {
                    Iterable<StorePictureListModel.DataBean> iterable = storePictureListModel.getData();
                    for (StorePictureListModel.DataBean dataBean : iterable) {
                        // Server pictures get an empty local path, which is how submitStore knows
                        // not to upload them again.
                        pictureList.add(new StoreLocationPictureModel("", dataBean.getUrl(), dataBean.getId()));
                    }
                    StoreLocationPictureAdapter storeLocationPictureAdapter = pictureAdapter;
                    if (storeLocationPictureAdapter != null) {
                        storeLocationPictureAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void handleSaveResult(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code", -1) == 1) {
                new ConfirmMessageDialogFragment("信息保存成功").setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object obj) {
                        // Result code 1001 is handed back to the calling screen only after the
                        // user confirms the success dialog.
                        setResult(1001);
                        finish();
                    }

                    @Override
                    public void onCancel(Object obj) {
                    }
                }).show(getSupportFragmentManager(), "confirmMessageDialog");
            } else {
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    // Handles the upload of the logo or of one store picture
    public final void handleUploadResult(String s) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            if (jSONObject.optInt("code", -1) == 1) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                // While localLogoPath is still set, the reply can only be for the logo, because
                // pictures are queued only once that path is empty. submitStore then uploads the
                // pictures or saves.
                if (!TextUtils.isEmpty(localLogoPath)) {
                    String optString = jSONObject2.optString("pic_id");
                    logoPictureId = optString;
                    // the logo is uploaded, further results belong to the store pictures
                    localLogoPath = "";
                    submitStore();
                } else {
                    // currentIndex maps the queued picture back to its slot in pictureList, so the
                    // id and URL land on the right entry even though the queue holds only new
                    // pictures.
                    pictureList.get(pendingPictures.get(0).getCurrentIndex()).setPictureId(jSONObject2.optString("pic_id"));
                    pictureList.get(pendingPictures.get(0).getCurrentIndex()).setPictureUrl(jSONObject2.optString("pic_url"));
                    // Uploads run one at a time: the next queued picture is sent only after this
                    // reply. When the queue is empty, the ids of all pictures, in list order, are
                    // sent with the save.
                    pendingPictures.remove(0);
                    if (pendingPictures.size() > 0) {
                        StoreInfoPresenter storePresenter3 = presenter;
                        if (storePresenter3 != null) {
                            storePresenter3.uploadLogo(pendingPictures.get(0).getPicturePath());
                        }
                    } else {
                        List<String> arrayList = new ArrayList<>();
                        for (StoreLocationPictureModel storeLocationPictureModel : pictureList) {
                            String pictureId = storeLocationPictureModel.getPictureId();
                            arrayList.add(pictureId);
                        }
                        StoreInfoPresenter storePresenter32 = presenter;
                        if (storePresenter32 != null) {
                            String logoId = logoPictureId;
                            String backgroundId = backgroundPictureId;
                            String storeName = binding.input1.getText().toString();
                            String storePhone = binding.input2.getText().toString();
                            String json = new Gson().toJson(arrayList);
                            storePresenter32.updateStore(logoId, backgroundId, storeName, storePhone, json);
                        }
                    }
                }
            } else {
                // A failed upload stops the chain here; the queue and the local paths keep their
                // values.
                hideLoading();
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    public final void handleBackgroundUploadResult(String s) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            if (jSONObject.optInt("code", -1) == 1) {
                // When a background was picked, its reply comes first in a save, so the logo
                // upload or submitStore follows from here, mirroring the branches in submit.
                String optString = jSONObject.getJSONObject("data").optString("pic_id");
                backgroundPictureId = optString;
                if (!TextUtils.isEmpty(localLogoPath)) {
                    StoreInfoPresenter storePresenter3 = presenter;
                    if (storePresenter3 != null) {
                        storePresenter3.uploadLogo(localLogoPath);
                    }
                } else {
                    submitStore();
                }
            } else {
                hideLoading();
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods do nothing while the activity is finishing. They check isShowing
        // first, so a repeated show or hide call has no effect.
        if (!isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    LoadingDialog loadingDialog = this.loadingDialog;
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            LoadingDialog loadingDialog2 = this.loadingDialog;
            if (loadingDialog2 != null) {
                if (loadingDialog2.isShowing()) {
                    LoadingDialog loadingDialog3 = this.loadingDialog;
                    loadingDialog3.dismiss();
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // Type codes map to handlers: 0 is the logo or picture upload, 1 the save, 2 the store
        // info, 3 the picture list and 4 the background upload. A null model or any other type is
        // ignored.
        Integer num = null;
        if (httpModel != null) {
            num = httpModel.getType();
        }
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num == null || num.intValue() != 3) {
                        if (num != null && num.intValue() == 4) {
                            String result = httpModel.getResult();
                            handleBackgroundUploadResult(result);
                            return;
                        }
                        return;
                    }
                    String result2 = httpModel.getResult();
                    parsePictureList(result2);
                    return;
                }
                String result3 = httpModel.getResult();
                showStoreInfo(result3);
                return;
            }
            String result4 = httpModel.getResult();
            handleSaveResult(result4);
            return;
        }
        String result5 = httpModel.getResult();
        handleUploadResult(result5);
    }

    @Override
    public void onError() {
    }

    public void onHttpEnd() {
    }

    @Override
    public void onItemClick(View view, int i) {
        // Deleting removes the picture only from the local list; its id is simply left out of the
        // next save.
        if (view.getId() == R.id.iv_delete) {
            pictureList.remove(i);
            StoreLocationPictureAdapter storeLocationPictureAdapter = pictureAdapter;
            storeLocationPictureAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.iv_picture && i == pictureList.size()) {
            if (new com.tbruyelle.rxpermissions3.RxPermissions(this).isGranted("android.permission.CAMERA") && new com.tbruyelle.rxpermissions3.RxPermissions(this).isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                openPicker(1);
            } else {
                showPermissionRationale("我们将申请相机和相册还有存储的使用权限用于上传图片", 1);
            }
        }
    }

    public final void showPermissionRationale(String str, final int i) {
        // Confirming always goes on to openPicker, which asks for the permissions; cancelling does
        // nothing.
        new DefaultHintMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                openPicker(i);
            }

            @Override
            public void onCancel(Object obj) {
            }
        }).show(getSupportFragmentManager(), "requestPermissionDialog");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // the four views preInit listens to: the title bar's back icon, the save text, the logo
        // and the background
        if (id == binding.image1.getId()) {
            finish();
        } else if (id == binding.text.getId()) {
            KeyboardUtils.hideKeyboard(this);
            submit();
        } else if (id == binding.image4.getId()) {
            checkPermissionsThenOpen(0);
        } else if (id == binding.image2.getId()) {
            checkPermissionsThenOpen(2);
        }
    }

    
    public static final class Companion {
        public Companion() {
        }

        /**
         * Explicit intent to this activity with no extras; the screen loads all of its data
         * itself.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, StoreInfoActivity.class);
        }
    }
}
