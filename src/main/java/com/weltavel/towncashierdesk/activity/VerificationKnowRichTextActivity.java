/*
 * Hosts a rich-text editor for the package notice. preInit loads any html passed under "richText",
 * and onGetTitleContent returns the edited html under the same key with result code 1004.
 * Inserting an image runs from the editor's addImage callback to a source-choice dialog, then
 * through a permission check to a picture selector. The picked file goes to FileUploadPresenter,
 * whose onSuccess callback parses the server JSON and inserts the returned picture url. A third
 * source opens DishPictureActivity and inserts the url it sends back through onActivityResult.
 * createContentView must set binding before preInit and initViews read it, and requestActiveInfo
 * must create the uploader before a picked image arrives.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import imageengine.ImageEngineFactory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.IntCallback;
import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.PictureSelectDialogFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;

import toast.ToastUtils;
import statusbar.StatusBarUtils;

import me.jingbin.richeditor.editrichview.SimpleRichEditor;
import me.jingbin.richeditor.editrichview.base.RichEditor;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.ui.binding.EditorBinding;

import com.luck.picture.lib.basic.PictureSelector;

import kotlin.jvm.internal.Intrinsics;

import com.luck.picture.lib.config.SelectMimeType;

import app.presenter.FileUploadPresenter;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;
import app.screenshot.ScreenshotHelper;

/**
 * 套餐须知编辑页。
 */
public final class VerificationKnowRichTextActivity extends KtMvpBaseActivity implements RichEditor.OnOutHandleListener, SimpleRichEditor.OnButtonClickListener, HttpRequestCallback<HttpModel> {

    public static final Launcher launcher = new Launcher();
    /**
     * Created in requestActiveInfo with this activity as both the context and the HTTP callback;
     * the picker callbacks assert it is non-null before uploading.
     */
    public FileUploadPresenter imageUploader;
    public EditorBinding binding;
    /**
     * Created in preInit; showLoading and hideLoading do nothing while it is still null.
     */
    public LoadingDialog loadingDialog;


    /**
     * 创建并返回待加载的View
     */
    @Override
    public View createContentView() {
        EditorBinding it = EditorBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(it, "inflate(layoutInflater)");
        this.binding = it;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        RelativeLayout root = it.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor( R.color.main_color));
        // Reads binding, so createContentView must already have run; a null extra leaves the
        // editor empty.
        String stringExtra = getIntent().getStringExtra("richText");
        EditorBinding binding;
        if (stringExtra != null) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.richEditor.edOutdata("", stringExtra);
        }

        this.loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void requestActiveInfo(boolean z) {
        this.imageUploader = new FileUploadPresenter(this, this);
    }

    @Override
    public void initViews() {
        EditorBinding binding = this.binding;
        EditorBinding editorBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Registers this activity for the editor's output callbacks and its button callbacks
        // (addImage, addProduct, onError, onClickHeaderImageListener), and attaches the bottom
        // menu view to the editor.
        binding.richEditor.setOnOutHandleListener(this);

        EditorBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        SimpleRichEditor richEditor = binding2.richEditor;
        EditorBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        richEditor.setLuBottomMenu(binding3.bottomMenu);
        EditorBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.richEditor.setOnButtonClickListener(this);

        EditorBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }

        // Leaves without setting a result.
        binding5.ivBack.setOnClickListener((view) -> {
            finish();
        });

        EditorBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            editorBinding = binding6;
        }

        // Tapping numberTitle asks the editor to produce its current html.
        editorBinding.numberTitle.setOnClickListener((view) -> {
            EditorBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.richEditor.edThishtml();
        });
        ScreenshotHelper.with(this).init();

    }

    /**
     * source 0 and 1 come from showPictureSourceDialog. If either permission is not yet granted,
     * the hint dialog appears first and its callback receives source. Otherwise 0 goes to
     * requestCameraPicker and any other value goes to requestAlbumPicker.
     */
    public final void checkPermissionAndPick(String hint, final int source) {
        if (!(new RxPermissions(this)).isGranted("android.permission.CAMERA") || !(new RxPermissions(this)).isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            this.showPermissionHintDialog(hint, source);
        } else if (source == 0) {
            this.requestCameraPicker();
        } else {
            this.requestAlbumPicker();
        }

    }

    /**
     * Expects JSON such as {"code":1,"data":{"pic_url":...}}. Code 1 inserts pic_url as a network
     * image, passing null when data is absent. Any other code hides the loading dialog and shows
     * the info text as a toast. Parse errors are swallowed, so a body that is not JSON changes
     * nothing on screen.
     */
    public final void handleUploadResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 1) {
                JSONObject data = json.optJSONObject("data");
                EditorBinding binding = this.binding;
                String picUrl = null;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                if (data != null) {
                    picUrl = data.optString("pic_url");
                }

                binding.richEditor.edAddNetImg(picUrl);
            } else {
                this.hideLoading();
                ToastUtils.show(this, json.optString("info"));
            }

        } catch (Exception e) {
        }
    }

    public final void requestCameraPicker() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both permissions are requested together, and aBoolean is true only when all of them are
        // granted; on denial a toast asks the user to allow them.
        rxPermissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe((aBoolean) -> {
                    Intrinsics.checkNotNullExpressionValue(aBoolean, "aBoolean");
                    if (aBoolean) {
                        // Opens the gallery limited to one image, with the compress, image and
                        // sandbox file engines set, and uploads only the first result's available
                        // path.
                        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.create())
                                .setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        Intrinsics.checkNotNullParameter(result, "result");
                                        FileUploadPresenter imageUploader = VerificationKnowRichTextActivity.this.imageUploader;
                                        Intrinsics.checkNotNull(imageUploader);
                                        imageUploader.uploadFile(result.get(0).getAvailablePath());
                                    }
                                });
                    } else {
                        ToastUtils.show(this, "请同意对应权限");
                    }

                });
    }

    public final void requestAlbumPicker() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe((aBoolean) -> {
                    Intrinsics.checkNotNullExpressionValue(aBoolean, "aBoolean");
                    if (aBoolean) {
                        // Same flow as requestCameraPicker, but it opens the camera with no
                        // selection limit or image engine set; the first result's path is
                        // uploaded.
                        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCompressEngine(new ImageCompressEngine()).setSandboxFileEngine(new ImageCompressor())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        Intrinsics.checkNotNullParameter(result, "result");
                                        FileUploadPresenter imageUploader = VerificationKnowRichTextActivity.this.imageUploader;
                                        Intrinsics.checkNotNull(imageUploader);
                                        imageUploader.uploadFile(result.get(0).getAvailablePath());
                                    }
                                });
                    } else {
                        ToastUtils.show(this, "请同意对应权限");
                    }

                });
    }

    /**
     * 图片上传接口返回结果
     *
     * @param t
     */
    @Override
    public void onSuccess(HttpModel t) {
        // Passes the string from getResult to handleUploadResponse, which does the JSON parsing
        // and the image insertion.
        Intrinsics.checkNotNull(t);
        String result = t.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "t!!.result");
        this.handleUploadResponse(result);
    }

    /**
     * 显示正在加载
     */
    @Override
    public void showLoading() {
        // Does nothing while the activity is finishing or before the dialog exists, and calls show
        // only when it is not already showing, so repeated calls have no extra effect.
        if (!this.isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (!dialog.isShowing()) {
                    dialog = (Dialog) this.loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    ((LoadingDialog) dialog).show();
                }
            }
        }

    }

    public final void showPictureSourceDialog() {
        PictureSelectDialogFragment dialog = (new PictureSelectDialogFragment()).setDishPictureEnabled(true);
        dialog.withListener(new IntCallback() {
            @Override
            public void onSelected(int id) {
                // ids 0 and 1 share the same permission hint and differ only in the source passed
                // on. id 2 opens DishPictureActivity with request code 1001, whose reply
                // onActivityResult handles. Any other id does nothing.
                switch (id) {
                    case 0:
                        VerificationKnowRichTextActivity.this.checkPermissionAndPick("我们将申请相机和相册还有存储的使用权限用于上传商品图片", 0);
                        break;
                    case 1:
                        VerificationKnowRichTextActivity.this.checkPermissionAndPick("我们将申请相机和相册还有存储的使用权限用于上传商品图片", 1);
                        break;
                    case 2:
                        VerificationKnowRichTextActivity context = VerificationKnowRichTextActivity.this;
                        context.startActivityForResult(DishPictureActivity.starter.createIntent(context, ""), 1001);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "pictureSelectDialog");
    }

    /**
     * 隐藏正在加载
     */
    @Override
    public void hideLoading() {
        // Mirror of showLoading: it dismisses the dialog only when it exists, is visible and the
        // activity is not finishing.
        if (!this.isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    dialog = (Dialog) this.loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    ((LoadingDialog) dialog).dismiss();
                }
            }
        }

    }

    public final void showPermissionHintDialog(String hint, final int source) {
        final DefaultHintMessageDialogFragment dialog = new DefaultHintMessageDialogFragment(hint);
        // Touching outside does not close it, so the dialog ends through its callback, which
        // receives source and this activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new KnowRichTextPermissionCallback(source, this)
        );
        dialog.show(getSupportFragmentManager(), "requestPermissionDialog");
    }

    /**
     * 编辑完成后带着富文本内容返回上一页
     */
    @Override
    public void onGetTitleContent(String text, String html) {
        // Replaces the incoming richText extra on the launch intent with the edited html and
        // returns code 1004, so the caller reads back the same key it sent.
        KeyboardUtils.hideKeyboard(this);
        Intent intent = this.getIntent();
        intent.putExtra("richText", html);
        this.setResult(1004, intent);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the DishPictureActivity request is handled, and resultCode is not checked, so any
        // reply that carries data has its imageurl extra inserted.
        if (requestCode == 1001 && data != null) {
            EditorBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            binding.richEditor.edAddNetImg(data.getStringExtra("imageurl"));
        }

    }

    @Override
    public void onClickHeaderImageListener() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void addImage() {
        // Closes the soft keyboard before the picture source dialog appears.
        KeyboardUtils.hideKeyboard(this);
        this.showPictureSourceDialog();
    }

    @Override
    public void addProduct() {
    }


    public static final class Launcher {
        public Launcher() {
        }

        public final Intent createIntent(Context context, String richText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, VerificationKnowRichTextActivity.class);
            // A null richText leaves the extra out, and preInit then leaves the editor empty.
            if (richText != null) {
                intent.putExtra("richText", richText);
            }

            return intent;
        }
    }
}
