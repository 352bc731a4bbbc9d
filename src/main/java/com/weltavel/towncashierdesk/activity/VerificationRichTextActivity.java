/*
 * Hosts a rich-text editor that is pre-filled from the "richText" intent extra and hands the
 * edited text back the same way. Images are added through a picture dialog. Gallery (action 0) and
 * camera (action 1) first pass a permission check and, if needed, a rationale dialog. A single
 * image is then compressed and uploaded by the FileUploadPresenter, and the onSuccess reply goes
 * to handleUploadResponse, which inserts the returned URL. Action 2 opens DishPictureActivity, and
 * the URL it returns is inserted in onActivityResult. Later callbacks share three objects: the
 * binding from createContentView, the loading dialog from preInit and the presenter from
 * requestActiveInfo.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import imageengine.ImageEngineFactory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.IntCallback;
import app.dialog.LoadingDialog;

import app.presenter.FileUploadPresenter;
import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;
import app.screenshot.ScreenshotHelper;
import app.ui.binding.VerificationRichTextBinding;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.PictureSelectDialogFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;

import me.jingbin.richeditor.editrichview.SimpleRichEditor;
import me.jingbin.richeditor.editrichview.base.RichEditor;

import org.json.JSONObject;

import http.HttpRequestCallback;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import toast.ToastUtils;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class VerificationRichTextActivity extends KtMvpBaseActivity implements RichEditor.OnOutHandleListener, SimpleRichEditor.OnButtonClickListener, HttpRequestCallback<HttpModel> {
    public static final Companion Companion = new Companion();

    /**
     * Set in createContentView and read by every method that touches the editor, so it must be
     * inflated before preInit or initViews run.
     */
    public VerificationRichTextBinding binding;
    /**
     * Created in preInit; showLoading and hideLoading do nothing while it is still null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created in requestActiveInfo and used by both image flows to upload the chosen file.
     */
    public FileUploadPresenter presenter;

    /**
     * Static bridge used by the picture dialog's listener; code 0 selects the gallery flow and any
     * other value the camera flow.
     */
    public static final void checkAndRequestPermissionsFrom(final VerificationRichTextActivity vrt, final String msg, final int code) {
        vrt.checkAndRequestPermissions(msg, code);
    }

    /**
     * Reached from RationaleConfirmCallback in mode 0 after the user confirms the rationale.
     */
    public static final void retrySingleSelect(final VerificationRichTextActivity vrt) {
        vrt.requestSingleSelectPermissions();
    }

    /**
     * Receives the combined RxPermissions result, which is true only when both camera and storage
     * were granted. On true it opens the gallery limited to one image and uploads the available
     * path of the first result. On false a toast asks the user to grant the permissions.
     * Cancelling the gallery does nothing.
     */
    public static final void onSingleSelectPermissionResult(final VerificationRichTextActivity vrt, final Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            PictureSelector.create(vrt).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.createEngine()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> arrayList) {
                    FileUploadPresenter presenter1 = VerificationRichTextActivity.getPresenter(vrt);
                    presenter1.uploadFile(arrayList.get(0).getAvailablePath());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            ToastUtils.show(vrt, "请同意对应权限");
        }
    }

    public static final FileUploadPresenter getPresenter(final VerificationRichTextActivity vrt) {
        return vrt.presenter;
    }


   /**
    * Reached from RationaleConfirmCallback for any mode other than 0.
    */
   public static final void retryPick(final VerificationRichTextActivity vrt) {
        vrt.requestPickPermissions();
    }

    /**
     * Same flow as onSingleSelectPermissionResult, but it opens the camera and sets no image
     * engine; the captured photo's available path is uploaded.
     */
    public static final void onPickPermissionResult(final VerificationRichTextActivity vrt, final Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            PictureSelector.create(vrt).openCamera(SelectMimeType.ofImage()).setCompressEngine(new ImageCompressEngine()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> arrayList) {
                    FileUploadPresenter presenter1 = VerificationRichTextActivity.getPresenter(vrt);
                    presenter1.uploadFile(arrayList.get(0).getAvailablePath());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            ToastUtils.show(vrt, "请同意对应权限");
        }
    }

    public static final void onBackClick(final VerificationRichTextActivity vrt, final View v) {
        vrt.finish();
    }

    /**
     * Bound to the title label in initViews; it only forwards to the editor's edThishtml.
     */
    public static final void onClearClick(final VerificationRichTextActivity vrt, final View v) {
        VerificationRichTextBinding verificationRichTextBinding = vrt.binding;
        verificationRichTextBinding.richEditor.edThishtml();
    }

    @Override
    public View createContentView() {
        // Inflated here and kept in binding before the root is returned as the screen's content.
        VerificationRichTextBinding verificationRichTextBinding = VerificationRichTextBinding.inflate(this.getLayoutInflater());
        this.binding = verificationRichTextBinding;
        RelativeLayout root = verificationRichTextBinding.getRoot();
        return root;
    }


    @Override
    public void preInit() {
        statusbar.StatusBarUtils.setColor(this, this.getResources().getColor(R.color.main_color));
        // Text passed in by createIntent. When it is absent, the editor is left as inflated. The
        // first edOutdata argument is always an empty string.
        String richTextIntentData = this.getIntent().getStringExtra("richText");
        if (richTextIntentData != null) {
            VerificationRichTextBinding verificationRichTextBinding = this.binding;
            verificationRichTextBinding.richEditor.edOutdata("", richTextIntentData);
        }
        this.loadingDialog = new LoadingDialog(this);
    }


    @Override
    public void requestActiveInfo(final boolean flag) {
        // The flag is ignored, and a new presenter is built on each call.
        this.presenter = new FileUploadPresenter(this, this);
    }


    @Override
    public void initViews() {
        VerificationRichTextBinding verificationRichTextBinding = this.binding;
        // Registers this activity as both the editor's out-handle listener and its button
        // listener, which routes editor events to the overrides in this class.
        verificationRichTextBinding.richEditor.setOnOutHandleListener(this);
        final SimpleRichEditor simpleRichEditor = this.binding.richEditor;
        simpleRichEditor.setLuBottomMenu(this.binding.bottomMenu);
        this.binding.richEditor.setOnButtonClickListener(this);
        this.binding.toolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(VerificationRichTextActivity.this, v);
            }
        });
        this.binding.titleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClick(VerificationRichTextActivity.this, v);
            }
        });
        ScreenshotHelper.with(this).start();
    }

    /**
     * Any nonzero n selects the camera flow. When camera and read-storage are both already
     * granted, the request step runs at once, and RxPermissions reports them granted without
     * prompting. Otherwise the rationale dialog with message s is shown first, and confirming it
     * runs the same request step.
     */
    public final void checkAndRequestPermissions(final String s, final int n) {
        if (new RxPermissions(this).isGranted("android.permission.CAMERA") && new RxPermissions(this).isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            if (n == 0) {
                this.requestSingleSelectPermissions();
            } else {
                this.requestPickPermissions();
            }
        } else {
            this.showPermissionRationaleDialog(s, n);
        }
    }

    /**
     * Inserts the image only when code is 1. Example: {"code":1,"data":{"pic_url":"x"}} passes
     * "x". A missing "data" passes null, and a missing "pic_url" passes "". Any other code inserts
     * nothing; a parse error inserts nothing and shows a toast.
     */
    public final void handleUploadResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 1) {
                final JSONObject optJSONObject = jsonObject.optJSONObject("data");
                String pic_url = null;
                final VerificationRichTextBinding binding = this.binding;
                final SimpleRichEditor richEditor = binding.richEditor;
                if (optJSONObject != null) {
                    pic_url = optJSONObject.optString("pic_url");
                }
                richEditor.edAddNetImg(pic_url);
            }
        }
        catch (Exception obj) {
            ToastUtils.show(this, "图片上传失败");
            return;
        }
    }


    /**
     * Requests camera and read-storage together and hands the single combined result to
     * onPickPermissionResult, the camera flow.
     */
    public final void requestPickPermissions() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> onPickPermissionResult(this, aBoolean));
    }

    /**
     * Asks for the same two permissions as requestPickPermissions, but the result goes to the
     * gallery flow.
     */
    public final void requestSingleSelectPermissions() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> onSingleSelectPermissionResult(this, aBoolean));
    }


    @Override
    public void onSuccess(final HttpModel t) {
        // The reply body from the upload goes to handleUploadResponse, which inserts the image URL
        // on code 1.
        final String result = t.getResult();
        this.handleUploadResponse(result);
    }

    @Override
    public void showLoading() {
        // Skips showing while finishing, before preInit has created the dialog, or when the dialog
        // is already visible, so repeated calls show it once.
        if (!this.isFinishing()) {
            final LoadingDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    final LoadingDialog loadingDialog2 = this.loadingDialog;
                    loadingDialog2.show();
                }
            }
        }
    }

    /**
     * Action 0 starts the gallery flow and 1 the camera flow, both with the same rationale
     * message. Action 2 opens DishPictureActivity with an empty argument and waits on request code
     * 1001. Any other action does nothing.
     */
    public final void showPictureSelectDialog() {
        new PictureSelectDialogFragment().withCanceledOnTouchOutside(true).withListener(new IntCallback() {
            @Override
            public void onSelected(int actionId) {
                if (actionId != 0) {
                    if (actionId != 1) {
                        if (actionId == 2) {
                            VerificationRichTextActivity.this.startActivityForResult(DishPictureActivity.starter.createIntent(VerificationRichTextActivity.this, ""), 1001);
                        }
                    } else {
                        VerificationRichTextActivity.checkAndRequestPermissionsFrom(VerificationRichTextActivity.this, "我们将申请相机和相册还有存储的使用权限用于上传商品图片", 1);
                    }
                } else {
                    VerificationRichTextActivity.checkAndRequestPermissionsFrom(VerificationRichTextActivity.this, "我们将申请相机和相册还有存储的使用权限用于上传商品图片", 0);
                }
            }
        }).show(this.getSupportFragmentManager(), "pictureSelectDialog");
    }


    @Override
    public void hideLoading() {
        // Mirror of showLoading: it dismisses only a visible dialog, and never while finishing.
        if(!this.isFinishing()){
            if (loadingDialog != null) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public final void showPermissionRationaleDialog(final String s, final int n) {
        // Outside touches do not dismiss the dialog, so the user must choose. Confirm resumes the
        // permission request for mode n, and cancel ends the flow.
        new DefaultHintMessageDialogFragment(s).setCanceledOnTouchOutside(false).setCallback(new RationaleConfirmCallback(n, this)).show(this.getSupportFragmentManager(), "requestPermissionDialog");
    }
    @Override
    public void onGetTitleContent(final String s, final String stringExtra) {
        KeyboardUtils.hideKeyboard(this);
        final Intent intent = this.getIntent();
        intent.putExtra("richText", stringExtra);
        this.setResult(1001, intent);
        this.finish();
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only request 1001 is handled, and the result code is not checked. Any returned intent
        // has its "imageurl" extra inserted, and a missing extra passes null to edAddNetImg.
        if (n == 1001 && intent != null) {
            final VerificationRichTextBinding binding = this.binding;
            binding.richEditor.edAddNetImg(intent.getStringExtra("imageurl"));
        }
    }

    @Override
    public void addImage() {
        KeyboardUtils.hideKeyboard(this);
        this.showPictureSelectDialog();
    }

    @Override
    public void onClickHeaderImageListener() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void addProduct() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null richText adds no extra, and preInit then leaves the editor as inflated.
         */
        public final Intent createIntent(final Context context, final String richText) {
            final Intent intent = new Intent(context, VerificationRichTextActivity.class);
            if (richText != null) {
                intent.putExtra("richText", richText);
            }
            return intent;
        }
    }
}
