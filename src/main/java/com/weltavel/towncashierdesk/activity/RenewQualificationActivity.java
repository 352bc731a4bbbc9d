/*
 * Screen for viewing and resubmitting a store's qualification documents: photos of the ID card,
 * licences and brand authorisation, several dates, and text fields. All form state collects in
 * messageModel. Text watchers mirror the inputs, onDatePicked stores picked dates,
 * applyPictureSelection records chosen photos in picturePathList, and bindRenewInfo fills
 * everything from a stored record. On submit, validateAndSubmit checks required items and copies
 * the picked photos into a queue. uploadNextPicture then sends them one at a time, each successful
 * response removing the head, until the empty queue triggers submitStoreInfo. onSuccess routes
 * each presenter response by HttpModel type, so binding must come from createContentView and
 * presenter from requestActiveInfo before these paths run.
 */
package com.weltavel.towncashierdesk.activity;

import imageengine.ImageEngineFactory;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.presenter.StorePresenter;
import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;
import app.ui.binding.FormScrollBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RenewQualificationInfoModel;
import com.weltavel.towncashierdesk.model.RenewQualificationMessageModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SubmitRenewQualificationHintMessageFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import toast.ToastUtils;
import statusbar.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpCallback;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import click.ViewClickHelper;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Acts as its own click listener and as the HTTP callback passed to StorePresenter, so every
 * network result returns through onSuccess, onError, showLoading and hideLoading.
 */
public final class RenewQualificationActivity extends KtMvpBaseActivity implements View.OnClickListener, HttpCallback<HttpModel> {
    static {
        // Creates a Companion at class load without keeping it; Companion has no members.
        new Companion(null);
    }

    /**
     * Set only by createContentView; every later access goes through the lateinit guard, which
     * throws if the layout has not been inflated yet.
     */
    public FormScrollBinding binding;
    /**
     * Created in initViews; showLoading and hideLoading do nothing while it is still null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from the launching intent's "storeId" extra in initViews and passed to loadDish; null
     * when the extra is absent.
     */
    public String storeId;
    /**
     * Assigned only in requestActiveInfo. While it is null, uploadNextPicture and
     * handleUploadPictureResponse skip their presenter calls, so a submit stops silently after
     * validation.
     */
    public StorePresenter presenter;
    /**
     * Photo slot chosen by the last click: 0 ID card front, 1 ID card back, 2 business licence, 3
     * food business licence, 4 brand picture. onClick sets it before the permission request
     * because the picker result arrives later and applyPictureSelection reads it to choose the
     * type name and image view.
     */
    public int pictureIndex;
    /**
     * Single form state shared by every path. Watchers and date picks write into it, bindRenewInfo
     * fills it from the server, upload responses add picture ids, and submitStoreInfo sends it.
     * Its two picture lists are created in initViews, and appendOrUpdatePicture and
     * validateAndSubmit iterate them without null checks.
     */
    public RenewQualificationMessageModel messageModel = new RenewQualificationMessageModel();
    /**
     * Type of the picture whose upload is in flight, set by uploadNextPicture.
     * handleUploadPictureResponse uses it to pick the id setter for the returned pic_id, so the
     * chain depends on only one upload running at a time.
     */
    public String pictureType = "";

    /**
     * Inflates the form layout, keeps it in binding and returns its root LinearLayout as the
     * screen content.
     */
    @Override
    public View createContentView() {
        FormScrollBinding inflate = FormScrollBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        FormScrollBinding root = inflate;
        // Intrinsics.throwUninitializedPropertyAccessException always throws, so the null
        // assignment after it never runs. The same guard stands before every binding access in
        // this class and only matters if binding was never set.
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            root = null;
        }
        LinearLayout root2 = root.getRoot();
        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
        return root2;
    }

    @Override
    public void preInit() {
        FormScrollBinding binding2 = null;
        StatusBarUtils.setColor(this, getResources().getColor(R.color.notice_list_divider));
        FormScrollBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.bodyLayout.setBackgroundColor(getResources().getColor(R.color.notice_list_divider));
        FormScrollBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.iconTwo.setImageResource(R.drawable.base_bg_arrow_left);
        FormScrollBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.labelFourteen.setText("资质认证");
        FormScrollBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.labelFourteen.setTextColor(getResources().getColor(R.color.base_gray_a8));
        FormScrollBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding7;
        }
        binding2.labelFourteen.setTypeface(Typeface.defaultFromStyle(1));
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
        StorePresenter storePresenter = new StorePresenter(this, this);
        this.presenter = storePresenter;
        if (storePresenter != null) {
            storePresenter.loadDish(this.storeId);
        }
    }

    @Override
    public void initViews() {
        this.storeId = getIntent().getStringExtra("storeId");
        // Both lists must exist before any photo is picked or a submit is tried, since later code
        // dereferences them directly.
        this.messageModel.setPicturePathList(new ArrayList<>());
        this.messageModel.setPicturePathUpdateList(new ArrayList<>());
        this.loadingDialog = new LoadingDialog(this);
        FormScrollBinding binding2 = this.binding;
        FormScrollBinding binding3 = null;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.iconOne.setOnClickListener(this);
        FormScrollBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.iconEleven.setOnClickListener(this);
        FormScrollBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.iconTwelve.setOnClickListener(this);
        FormScrollBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.iconFive.setOnClickListener(this);
        FormScrollBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.iconSix.setOnClickListener(this);
        FormScrollBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        binding8.iconNine.setOnClickListener(this);
        FormScrollBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.iconSeven.setOnClickListener(this);
        FormScrollBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        binding10.labelEleven.setOnClickListener(this);
        FormScrollBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        binding11.labelSix.setOnClickListener(this);
        FormScrollBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        binding12.labelFour.setOnClickListener(this);
        FormScrollBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        binding13.labelOne.setOnClickListener(this);
        FormScrollBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        binding14.iconThree.setOnClickListener(this);
        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        FormScrollBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding15 = null;
        }
        TextView textView = binding15.labelThirteen;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubmitMessage");
        // The lambda returns Unit.INSTANCE to satisfy the helper's Kotlin function type.
        viewClickHelper.setOnClick(textView, it -> {
            RenewQualificationActivity.this.validateAndSubmit();
            return Unit.INSTANCE;
        });
        FormScrollBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        // divider gets this listener but starts hidden; bindRenewInfo shows it for review statuses
        // 0, 1 and 2, and onClick has no branch for its id.
        binding16.divider.setOnClickListener(this);
        FormScrollBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding3 = binding17;
        }
        binding3.divider.setVisibility(View.GONE);
        setHintTexts();
        // From here on, typed text reaches messageModel through these watchers, which is what
        // validateAndSubmit reads.
        addTextWatchers();
    }

    /**
     * Checks required photos and fields in a fixed order, shows one toast for the first missing
     * item, and stops there. On success it rebuilds the upload queue from picturePathList and
     * starts the chain. A licence photo counts as present either through a path loaded by
     * bindRenewInfo or through an entry picked in this session.
     */
    public final void validateAndSubmit() {
        boolean hasBrandPicture;
        // When both licence paths came from the stored record, no photo has to be picked. The loop
        // only notes whether a new brand picture was chosen.
        if (!TextUtils.isEmpty(this.messageModel.getBusinessLicensePicturePath()) && !TextUtils.isEmpty(this.messageModel.getFoodBusinessPicturePath())) {
            Iterator<HashMap<String, String>> it = this.messageModel.getPicturePathList().iterator();
            hasBrandPicture = false;
            while (it.hasNext()) {
                HashMap<String, String> next = it.next();
                if (Intrinsics.areEqual(next.get("pictureType"), "brandPicture")) {
                    hasBrandPicture = true;
                }
            }
        }
        else if (this.messageModel.getPicturePathList().size() != 5) {
            // Hints for the required licence photos; entries already picked are removed below
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("businessLicensePicture", "请上传营业执照");
            hashMap.put("foodBusinessPicture", "请上传食品经营许可证");
            // Each picked type is removed from the hint map, so whatever remains names a required
            // licence still missing. For example, with only the business licence picked, the food
            // licence hint remains and is shown. With both missing, the one shown is whichever
            // entry HashMap iterates last.
            Iterator<HashMap<String, String>> it2 = this.messageModel.getPicturePathList().iterator();
            hasBrandPicture = false;
            while (it2.hasNext()) {
                HashMap<String, String> next2 = it2.next();
                if (Intrinsics.areEqual(next2.get("pictureType"), "brandPicture")) {
                    hasBrandPicture = true;
                }
                TypeIntrinsics.asMutableMap(hashMap).remove(next2.get("pictureType"));
            }
            // An empty str means both licences were picked, and validation goes on to the fields.
            String str = "";
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                str = entry.getValue();
            }
            if (!TextUtils.isEmpty(str)) {
                ToastUtils.show(this, str);
                return;
            }
        }
        else {
            // Five entries means all five types were picked, since appendOrUpdatePicture keeps one
            // entry per type; the flag is set to true just below.
            hasBrandPicture = false;
        }
        // A brand picture counts as present if all five photos are picked or if the stored record
        // supplied a brand id, and then the brand expiry date becomes required. Example: the
        // stored chain id is set and nothing is picked, so hasBrandPicture becomes true and an
        // empty brandEndTime stops the submit.
        if (this.messageModel.getPicturePathList().size() == 5 || !TextUtils.isEmpty(this.messageModel.getBrandPictureId())) {
            hasBrandPicture = true;
        }
        // Fields are checked on messageModel, not on the views, and a null or empty value fails.
        // The values come from the watchers, the date picker or bindRenewInfo.
        if (!(this.messageModel.getSocialCreditCode() != null && !TextUtils.isEmpty(this.messageModel.getSocialCreditCode()))) {
            ToastUtils.show(this, "统一社会信用代码为空");
            return;
        }
        // This toast text is the same as the one for the food business start date below, so either
        // missing date shows the same message.
        if (!(this.messageModel.getSocialCreditTime() != null && !TextUtils.isEmpty(this.messageModel.getSocialCreditTime()))) {
            ToastUtils.show(this, "请选择发证日期");
            return;
        }
        if (!(this.messageModel.getFoodBusinessCode() != null && !TextUtils.isEmpty(this.messageModel.getFoodBusinessCode()))) {
            ToastUtils.show(this, "登记证编号为空");
            return;
        }
        if (!(this.messageModel.getFoodBusinessStartDate() != null && !TextUtils.isEmpty(this.messageModel.getFoodBusinessStartDate()))) {
            ToastUtils.show(this, "请选择发证日期");
            return;
        }
        if (!(this.messageModel.getFoodBusinessEndDate() != null && !TextUtils.isEmpty(this.messageModel.getFoodBusinessEndDate()))) {
            ToastUtils.show(this, "请选择有效日期");
            return;
        }
        if (hasBrandPicture) {
            if (!(this.messageModel.getBrandEndTime() != null && !TextUtils.isEmpty(this.messageModel.getBrandEndTime()))) {
                ToastUtils.show(this, "请选择品牌授权到期时间");
                return;
            }
        }
        if (!(this.messageModel.getCompanyName() != null && !TextUtils.isEmpty(this.messageModel.getCompanyName()))) {
            ToastUtils.show(this, "注册企业名称为空");
            return;
        }
        if (!(this.messageModel.getWorkPlace() != null && !TextUtils.isEmpty(this.messageModel.getWorkPlace()))) {
            ToastUtils.show(this, "经营场所为空");
            return;
        }
        if (!(this.messageModel.getWorkRange() != null && !TextUtils.isEmpty(this.messageModel.getWorkRange()))) {
            ToastUtils.show(this, "经营范围为空");
            return;
        }
        if (!(this.messageModel.getWorkName() != null && !TextUtils.isEmpty(this.messageModel.getWorkName()))) {
            ToastUtils.show(this, "经营者姓名为空");
            return;
        }
        if (!(this.messageModel.getWorkMobile() != null && !TextUtils.isEmpty(this.messageModel.getWorkMobile()))) {
            ToastUtils.show(this, "经营者电话为空");
            return;
        }
        // The queue is rebuilt on every submit. After a failed upload, a retry sends every picked
        // photo again, including ones that were already uploaded. The entries are the same map
        // objects held in picturePathList.
        this.messageModel.getPicturePathUpdateList().clear();
        this.messageModel.getPicturePathUpdateList().addAll(this.messageModel.getPicturePathList());
        uploadNextPicture();
    }

    /**
     * Sends the head of the upload queue, or submits the form once the queue is empty. It does not
     * remove the head; handleUploadPictureResponse does that on success and calls back here, so
     * uploads run strictly one after another. Example: the queue [businessLicensePicture,
     * brandPicture] uploads the licence with type "2", then the brand picture with "2", then calls
     * submitStoreInfo.
     */
    public final void uploadNextPicture() {
        if (this.messageModel.getPicturePathUpdateList().size() != 0) {
            String str = (String) ((HashMap) this.messageModel.getPicturePathUpdateList().get(0)).get("pictureType");
            Intrinsics.checkNotNull(str);
            // Recorded before the request so the response can be matched to this entry.
            this.pictureType = str;
            // ID card photos are uploaded with type "0", all other pictures with "2"
            String uploadType = !Intrinsics.areEqual(this.pictureType, "idCardPositivePicture") && !Intrinsics.areEqual(this.pictureType, "idCardNegativePicture") ? "2" : "0";
            StorePresenter storePresenter = this.presenter;
            // With no presenter the method returns without uploading or submitting, and nothing is
            // shown to the user.
            if (storePresenter != null) {
                Object obj = ((HashMap) this.messageModel.getPicturePathUpdateList().get(0)).get("picturePath");
                Intrinsics.checkNotNull(obj);
                storePresenter.uploadImage((String)obj, uploadType);
                return;
            }
            return;
        }
        // An empty queue, as when no photo was picked this session, goes straight to submission
        // with the ids already held in messageModel, for example those from bindRenewInfo.
        StorePresenter storePresenter2 = this.presenter;
        if (storePresenter2 != null) {
            storePresenter2.submitStoreInfo(this.messageModel);
        }
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        FormScrollBinding binding2 = null;
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            FormScrollBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            if (intValue == binding3.iconOne.getId()) {
                finish();
                return;
            }
        }
        // Used only further down, for the labelSix check.
        int foodStartDateClicked = 0;
        int idCardPositiveClicked = 0;
        if (valueOf != null) {
            int intValue2 = valueOf.intValue();
            FormScrollBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            if (intValue2 == binding4.iconNine.getId()) {
                idCardPositiveClicked = 1;
            }
        }
        if (valueOf != null) {
            int intValue3 = valueOf.intValue();
            FormScrollBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            if (intValue3 == binding5.iconTen.getId()) {
                idCardPositiveClicked = 1;
            }
        }
        // iconNine and iconTen both select slot 0, the front of the ID card.
        if (idCardPositiveClicked != 0) {
            this.pictureIndex = 0;
            requestImagePermission();
            return;
        }
        int idCardNegativeClicked = 0;
        if (valueOf != null) {
            int intValue4 = valueOf.intValue();
            FormScrollBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            if (intValue4 == binding6.iconSeven.getId()) {
                idCardNegativeClicked = 1;
            }
        }
        if (valueOf != null) {
            int intValue5 = valueOf.intValue();
            FormScrollBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding7 = null;
            }
            if (intValue5 == binding7.iconEight.getId()) {
                idCardNegativeClicked = 1;
            }
        }
        // iconSeven and iconEight both select slot 1, the back of the ID card.
        if (idCardNegativeClicked != 0) {
            this.pictureIndex = 1;
            requestImagePermission();
            return;
        }
        int licenseClicked = 0;
        if (valueOf != null) {
            int intValue6 = valueOf.intValue();
            FormScrollBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding8 = null;
            }
            if (intValue6 == binding8.iconEleven.getId()) {
                licenseClicked = 1;
            }
        }
        if (valueOf != null) {
            int intValue7 = valueOf.intValue();
            FormScrollBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding9 = null;
            }
            if (intValue7 == binding9.iconTwelve.getId()) {
                licenseClicked = 1;
            }
        }
        // iconEleven and iconTwelve both select slot 2, the business licence.
        if (licenseClicked != 0) {
            this.pictureIndex = 2;
            requestImagePermission();
            return;
        }
        int foodBusinessClicked = 0;
        if (valueOf != null) {
            int intValue8 = valueOf.intValue();
            FormScrollBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding10 = null;
            }
            if (intValue8 == binding10.iconFive.getId()) {
                foodBusinessClicked = 1;
            }
        }
        if (valueOf != null) {
            int intValue9 = valueOf.intValue();
            FormScrollBinding binding11 = this.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding11 = null;
            }
            if (intValue9 == binding11.iconSix.getId()) {
                foodBusinessClicked = 1;
            }
        }
        // iconFive and iconSix both select slot 3, the food business licence.
        if (foodBusinessClicked != 0) {
            this.pictureIndex = 3;
            requestImagePermission();
            return;
        }
        // One nested chain handles the rest: labelEleven opens mode 0, labelSix mode 1, labelFour
        // mode 2, iconThree selects photo slot 4, and labelOne opens mode 3. Each picker opens on
        // today's date because new Date() is passed, not the stored value.
        if (valueOf != null) {
            int intValue10 = valueOf.intValue();
            FormScrollBinding binding12 = this.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding12 = null;
            }
            if (intValue10 != binding12.labelEleven.getId()) {
                FormScrollBinding binding13 = this.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding13 = null;
                }
                if (intValue10 == binding13.labelSix.getId()) {
                    foodStartDateClicked = 1;
                }
                if (foodStartDateClicked == 0) {
                    FormScrollBinding binding14 = this.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding2 = binding14;
                    }
                    if (intValue10 != binding2.labelFour.getId()) {
                        FormScrollBinding binding15 = this.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding15 = null;
                        }
                        if (intValue10 == binding15.iconThree.getId()) {
                            this.pictureIndex = 4;
                            requestImagePermission();
                            return;
                        }
                        FormScrollBinding binding16 = this.binding;
                        if (binding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding2 = binding16;
                        }
                        if (intValue10 == binding2.labelOne.getId()) {
                            showDatePicker("选择授权到期时间", 3, new Date());
                            return;
                        }
                        return;
                    }
                    showDatePicker("选择有效日期", 2, new Date());
                    return;
                }
                showDatePicker("选择发证日期", 1, new Date());
                return;
            }
            showDatePicker("选择发证日期", 0, new Date());
        }
    }
    /**
     * Keeps at most one entry per pictureType. A matching entry gets the new path in place;
     * otherwise the map is appended. The list only ever holds the five types built in
     * applyPictureSelection, so its size reaches 5 only when every type has been picked, which
     * validateAndSubmit relies on. Example: picking the licence twice leaves one entry holding the
     * second path.
     */
    public final void appendOrUpdatePicture(final HashMap<String, String> hashMap) {
        boolean found = false;
        Iterator<HashMap<String, String>> it = this.messageModel.getPicturePathList().iterator();
        while (it.hasNext()) {
            HashMap<String, String> next = it.next();
            if (Intrinsics.areEqual(hashMap.get("pictureType"), next.get("pictureType"))) {
                next.put("picturePath", hashMap.get("picturePath"));
                found = true;
            }

        }

        if (!found) {
            this.messageModel.getPicturePathList().add(hashMap);
        }

    }

    /**
     * Takes the first chosen item, since the picker is limited to one, and builds an entry for the
     * slot in pictureIndex with its type name and local path. The image is shown through Glide,
     * the slot's paired view is hidden, and the entry is stored with appendOrUpdatePicture. An
     * empty result changes nothing.
     */
    public final void applyPictureSelection(final ArrayList<LocalMedia> arrayList) {
        if (arrayList.size() != 0) {
            String imagePath = arrayList.get(0).getAvailablePath();
            HashMap<String, String> hashMap = new HashMap<>();
            int index = this.pictureIndex;
            FormScrollBinding binding2 = null;
            // Slot to type, with the view shown then the view hidden: 0 idCardPositivePicture
            // iconNine/iconTen, 1 idCardNegativePicture iconSeven/iconEight, 2
            // businessLicensePicture iconEleven/iconTwelve, 3 foodBusinessPicture
            // iconFive/iconSix, 4 brandPicture iconThree/iconFour.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                hashMap.put("pictureType", "brandPicture");
                                Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                                hashMap.put("picturePath", imagePath);
                                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
                                FormScrollBinding binding3 = this.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    binding3 = null;
                                }
                                requestBuilder.into(binding3.iconThree);
                                FormScrollBinding binding4 = this.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                } else {
                                    binding2 = binding4;
                                }
                                binding2.iconFour.setVisibility(View.GONE);
                            }
                        }
                        else {
                            hashMap.put("pictureType", "foodBusinessPicture");
                            Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                            hashMap.put("picturePath", imagePath);
                            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
                            FormScrollBinding binding5 = this.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding5 = null;
                            }
                            requestBuilder.into(binding5.iconFive);
                            FormScrollBinding binding6 = this.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                binding2 = binding6;
                            }
                            binding2.iconSix.setVisibility(View.GONE);
                        }
                    }
                    else {
                        hashMap.put("pictureType", "businessLicensePicture");
                        Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                        hashMap.put("picturePath", imagePath);
                        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
                        FormScrollBinding binding7 = this.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding7 = null;
                        }
                        requestBuilder.into(binding7.iconEleven);
                        FormScrollBinding binding8 = this.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding2 = binding8;
                        }
                        binding2.iconTwelve.setVisibility(View.GONE);
                    }
                }
                else {
                    hashMap.put("pictureType", "idCardNegativePicture");
                    Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                    hashMap.put("picturePath", imagePath);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
                    FormScrollBinding binding9 = this.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding9 = null;
                    }
                    requestBuilder.into(binding9.iconSeven);
                    FormScrollBinding binding10 = this.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding2 = binding10;
                    }
                    binding2.iconEight.setVisibility(View.GONE);
                }
            }
            else {
                hashMap.put("pictureType", "idCardPositivePicture");
                Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                hashMap.put("picturePath", imagePath);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
                FormScrollBinding binding11 = this.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding11 = null;
                }
                requestBuilder.into(binding11.iconNine);
                FormScrollBinding binding12 = this.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding2 = binding12;
                }
                binding2.iconTen.setVisibility(View.GONE);
            }

            // Only the list is updated. The path fields on messageModel, which validateAndSubmit
            // checks first, are left unchanged.
            appendOrUpdatePicture(hashMap);
        }

    }

    /**
     * Fills messageModel and the form from a stored qualification record, then shows the review
     * status. With code 1 the body is mapped by Gson, and photo paths and ids go into
     * messageModel's own fields, not into picturePathList, so stored photos pass validateAndSubmit
     * without being uploaded again. Any other code changes only the status text. An exception is
     * logged and stops binding at that step, leaving earlier fields already applied.
     */
    public final void bindRenewInfo(final String s) {
        try {
            String optString;
            // optInt gives 0 when code is missing or not numeric, which falls to the else branch.
            int code = new JSONObject(s).optInt("code");
            FormScrollBinding binding2 = null;
            if (code == 1) {
                RenewQualificationInfoModel chainTime = new Gson().fromJson(s, RenewQualificationInfoModel.class);
                this.messageModel.setBusinessLicensePicturePath(chainTime.getData().getLicense_url());
                this.messageModel.setBusinessLicensePictureId(String.valueOf(chainTime.getData().getLicense()));
                RequestBuilder<Drawable> licenseRequest = Glide.with(this).load(this.messageModel.getBusinessLicensePicturePath());
                FormScrollBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                licenseRequest.into(binding3.iconEleven);
                FormScrollBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding2 = binding4;
                }
                // Each photo slot's paired view is hidden once a stored image is loaded, as
                // applyPictureSelection does for a picked one.
                binding2.iconTwelve.setVisibility(View.GONE);
                this.messageModel.setFoodBusinessPicturePath(chainTime.getData().getFood_license_url());
                this.messageModel.setFoodBusinessPictureId(String.valueOf(chainTime.getData().getFood_license()));
                RequestBuilder<Drawable> foodBusinessRequest = Glide.with(this).load(this.messageModel.getFoodBusinessPicturePath());
                FormScrollBinding binding5 = this.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding5 = null;
                }
                foodBusinessRequest.into(binding5.iconFive);
                FormScrollBinding binding6 = this.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding6 = null;
                }
                binding6.iconSix.setVisibility(View.GONE);
                // Only the URL is guarded. If none is stored, iconNine keeps its current content,
                // but iconTen is still hidden further down.
                if (chainTime.getData().getIdcard_up_url() != null) {
                    this.messageModel.setIdCardPositivePicturePath(chainTime.getData().getIdcard_up_url());
                    RequestBuilder<Drawable> idCardPositiveRequest = Glide.with(this).load(this.messageModel.getIdCardPositivePicturePath());
                    FormScrollBinding binding7 = this.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding7 = null;
                    }
                    idCardPositiveRequest.into(binding7.iconNine);
                }
                String cIdcard_up = chainTime.getData().getIdcard_up();
                // Stored even when idcard_up_url was null, but only when the id is present.
                if (cIdcard_up != null) {
                    this.messageModel.setIdCardPositivePictureId(String.valueOf(cIdcard_up));
                }

                FormScrollBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding8 = null;
                }
                // Shown first and hidden again only when the record has a brand picture.
                binding8.iconFour.setVisibility(View.VISIBLE);
                RenewQualificationInfoModel.DataBean data = chainTime.getData();
                if (data != null && data.getChain() != null) {
                    // A stored chain id sets brandPictureId, which makes validateAndSubmit require
                    // a brand expiry date.
                    this.messageModel.setBrandPictureId(chainTime.getData().getChain().toString());
                    this.messageModel.setBrandPicturePath(chainTime.getData().getChain_url().toString());
                    RequestBuilder<Drawable> brandRequest = Glide.with(this).load(this.messageModel.getBrandPicturePath());
                    FormScrollBinding binding9 = this.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding9 = null;
                    }
                    brandRequest.into(binding9.iconThree);
                    FormScrollBinding binding10 = this.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding10 = null;
                    }
                    binding10.iconFour.setVisibility(View.GONE);
                }

                RenewQualificationInfoModel.DataBean data2 = chainTime.getData();
                // A stored brand expiry goes both to the label, in black, and to messageModel, so
                // it passes validation without a new pick.
                if (data2 != null && (optString = data2.getChain_dead_time()) != null) {
                    FormScrollBinding binding11 = this.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding11 = null;
                    }
                    binding11.labelOne.setTextColor(getResources().getColor(R.color.base_black));
                    FormScrollBinding binding12 = this.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding12 = null;
                    }
                    binding12.labelOne.setText(optString);
                    this.messageModel.setBrandEndTime(optString);
                }

                FormScrollBinding binding13 = this.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding13 = null;
                }
                // iconTen and, below, iconEight are hidden whether or not ID images were stored.
                binding13.iconTen.setVisibility(View.GONE);
                if (chainTime.getData().getIdcard_down_url() != null) {
                    this.messageModel.setIdCardNegativePicturePath(chainTime.getData().getIdcard_down_url());
                    RequestBuilder<Drawable> idCardNegativeRequest = Glide.with(this).load(this.messageModel.getIdCardNegativePicturePath());
                    FormScrollBinding binding14 = this.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding14 = null;
                    }
                    idCardNegativeRequest.into(binding14.iconSeven);
                }
                // Like idcard_up above, this id is stored only when it is present.
                Number cIdcard_down = chainTime.getData().getIdcard_down();
                if (cIdcard_down != null) {
                    cIdcard_down.longValue();
                    this.messageModel.setIdCardNegativePictureId(String.valueOf(chainTime.getData().getIdcard_down()));
                }

                FormScrollBinding binding15 = this.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding15 = null;
                }
                binding15.iconEight.setVisibility(View.GONE);
                this.messageModel.setSocialCreditCode(chainTime.getData().getLicense_no());
                String socialCreditCode = this.messageModel.getSocialCreditCode();
                if (socialCreditCode != null) {
                    FormScrollBinding binding16 = this.binding;
                    if (binding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding16 = null;
                    }
                    // If the watchers from addTextWatchers are already attached, each setText on
                    // an input field also writes the same value back into messageModel.
                    binding16.inputFieldFour.setText(socialCreditCode);
                }

                RenewQualificationMessageModel renewQualificationMessageModel = this.messageModel;
                renewQualificationMessageModel.setSocialCreditTime(chainTime.getData().getLicense_time());
                String socialCreditTime = renewQualificationMessageModel.getSocialCreditTime();
                FormScrollBinding binding17 = this.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding17 = null;
                }
                binding17.labelEleven.setTextColor(getResources().getColor(R.color.base_black));
                FormScrollBinding binding18 = this.binding;
                if (binding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding18 = null;
                }
                // socialCreditTime and foodBusinessCode are set without a null check; a null value
                // leaves the view showing empty text.
                binding18.labelEleven.setText(socialCreditTime);
                this.messageModel.setFoodBusinessCode(chainTime.getData().getFood_license_no());
                String foodBusinessCode = this.messageModel.getFoodBusinessCode();
                FormScrollBinding binding19 = this.binding;
                if (binding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding19 = null;
                }
                binding19.inputFieldTwo.setText(foodBusinessCode);
                RenewQualificationMessageModel renewQualificationMessageModel2 = this.messageModel;
                renewQualificationMessageModel2.setFoodBusinessStartDate(chainTime.getData().getFood_license_time());
                String foodBusinessStartDate = renewQualificationMessageModel2.getFoodBusinessStartDate();
                if (foodBusinessStartDate != null) {
                    FormScrollBinding binding20 = this.binding;
                    if (binding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding20 = null;
                    }
                    binding20.labelSix.setTextColor(getResources().getColor(R.color.base_black));
                    FormScrollBinding binding21 = this.binding;
                    if (binding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding21 = null;
                    }
                    binding21.labelSix.setText(foodBusinessStartDate);
                }

                RenewQualificationMessageModel renewQualificationMessageModel3 = this.messageModel;
                renewQualificationMessageModel3.setFoodBusinessEndDate(chainTime.getData().getFood_license_vtime());
                String foodBusinessEndDate = renewQualificationMessageModel3.getFoodBusinessEndDate();
                if (foodBusinessEndDate != null) {
                    FormScrollBinding binding22 = this.binding;
                    if (binding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding22 = null;
                    }
                    binding22.labelFour.setTextColor(getResources().getColor(R.color.base_black));
                    FormScrollBinding binding23 = this.binding;
                    if (binding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding23 = null;
                    }
                    binding23.labelFour.setText(foodBusinessEndDate);
                }

                RenewQualificationMessageModel renewQualificationMessageModel4 = this.messageModel;
                renewQualificationMessageModel4.setCompanyName(chainTime.getData().getName());
                String companyName = renewQualificationMessageModel4.getCompanyName();
                if (companyName != null) {
                    FormScrollBinding binding24 = this.binding;
                    if (binding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding24 = null;
                    }
                    binding24.inputFieldOne.setText(companyName);
                }

                RenewQualificationMessageModel renewQualificationMessageModel5 = this.messageModel;
                renewQualificationMessageModel5.setWorkPlace(chainTime.getData().getPlace());
                String workPlace = renewQualificationMessageModel5.getWorkPlace();
                if (workPlace != null) {
                    FormScrollBinding binding25 = this.binding;
                    if (binding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding25 = null;
                    }
                    binding25.inputFieldSeven.setText(workPlace);
                }

                RenewQualificationMessageModel renewQualificationMessageModel6 = this.messageModel;
                renewQualificationMessageModel6.setWorkRange(chainTime.getData().getScope());
                String workRange = renewQualificationMessageModel6.getWorkRange();
                if (workRange != null) {
                    FormScrollBinding binding26 = this.binding;
                    if (binding26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding26 = null;
                    }
                    binding26.inputFieldEight.setText(workRange);
                }

                RenewQualificationMessageModel renewQualificationMessageModel7 = this.messageModel;
                renewQualificationMessageModel7.setWorkName(chainTime.getData().getManager());
                String workName = renewQualificationMessageModel7.getWorkName();
                if (workName != null) {
                    FormScrollBinding binding27 = this.binding;
                    if (binding27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding27 = null;
                    }
                    binding27.inputFieldSix.setText(workName);
                }

                RenewQualificationMessageModel renewQualificationMessageModel8 = this.messageModel;
                renewQualificationMessageModel8.setWorkMobile(chainTime.getData().getMobile());
                String workMobile = renewQualificationMessageModel8.getWorkMobile();
                if (workMobile != null) {
                    FormScrollBinding binding28 = this.binding;
                    if (binding28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding28 = null;
                    }
                    binding28.inputFieldFive.setText(workMobile);
                }

                // Shown and stored only when present; otherwise idCardNumber keeps any earlier
                // value.
                String idcard = chainTime.getData().getIdcard();
                if (idcard != null) {
                    FormScrollBinding binding29 = this.binding;
                    if (binding29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding29 = null;
                    }
                    binding29.inputFieldThree.setText(idcard);
                    this.messageModel.setIdCardNumber(chainTime.getData().getIdcard());
                }

                // Review status: 0/1 pending, 2 approved, 3/5 rejected, 4 expired
                int intValue = (int) chainTime.getData().getStatus().longValue();
                // Statuses 0, 1 and 2 hide the submit label (labelThirteen) and show divider.
                // Statuses 3, 4 and 5 show the submit label and hide divider. Every listed status
                // shows headerLayout; any other value leaves the header and both views unchanged.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue != 3) {
                                if (intValue != 4) {
                                    if (intValue == 5) {
                                        FormScrollBinding binding30 = this.binding;
                                        if (binding30 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            binding30 = null;
                                        }
                                        binding30.labelNine.setText("审核状态：已驳回，提交信息有误，请重新提交");
                                        FormScrollBinding binding31 = this.binding;
                                        if (binding31 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            binding31 = null;
                                        }
                                        binding31.headerLayout.setVisibility(View.VISIBLE);
                                        FormScrollBinding binding32 = this.binding;
                                        if (binding32 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            binding32 = null;
                                        }
                                        binding32.labelThirteen.setVisibility(View.VISIBLE);
                                        FormScrollBinding binding33 = this.binding;
                                        if (binding33 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        } else {
                                            binding2 = binding33;
                                        }
                                        binding2.divider.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    FormScrollBinding binding34 = this.binding;
                                    if (binding34 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding34 = null;
                                    }
                                    binding34.labelNine.setText("审核状态：您的信息已过期，需要重新提交资质认证材料");
                                    FormScrollBinding binding35 = this.binding;
                                    if (binding35 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding35 = null;
                                    }
                                    binding35.headerLayout.setVisibility(View.VISIBLE);
                                    FormScrollBinding binding36 = this.binding;
                                    if (binding36 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding36 = null;
                                    }
                                    binding36.labelThirteen.setVisibility(View.VISIBLE);
                                    FormScrollBinding binding37 = this.binding;
                                    if (binding37 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    } else {
                                        binding2 = binding37;
                                    }
                                    binding2.divider.setVisibility(View.GONE);
                                }
                            }
                            else {
                                FormScrollBinding binding38 = this.binding;
                                if (binding38 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    binding38 = null;
                                }
                                binding38.labelNine.setText("审核状态：已驳回，提交信息有误，请重新提交");
                                FormScrollBinding binding39 = this.binding;
                                if (binding39 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    binding39 = null;
                                }
                                binding39.headerLayout.setVisibility(View.VISIBLE);
                                FormScrollBinding binding40 = this.binding;
                                if (binding40 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    binding40 = null;
                                }
                                binding40.labelThirteen.setVisibility(View.VISIBLE);
                                FormScrollBinding binding41 = this.binding;
                                if (binding41 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                } else {
                                    binding2 = binding41;
                                }
                                binding2.divider.setVisibility(View.GONE);
                            }
                        }
                        else {
                            FormScrollBinding binding42 = this.binding;
                            if (binding42 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding42 = null;
                            }
                            binding42.labelNine.setText("审核状态：已通过");
                            FormScrollBinding binding43 = this.binding;
                            if (binding43 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding43 = null;
                            }
                            binding43.headerLayout.setVisibility(View.VISIBLE);
                            FormScrollBinding binding44 = this.binding;
                            if (binding44 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding44 = null;
                            }
                            binding44.labelThirteen.setVisibility(View.GONE);
                            FormScrollBinding binding45 = this.binding;
                            if (binding45 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                binding2 = binding45;
                            }
                            binding2.divider.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        FormScrollBinding binding46 = this.binding;
                        if (binding46 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding46 = null;
                        }
                        binding46.labelNine.setText("审核状态：待总部审核");
                        FormScrollBinding binding47 = this.binding;
                        if (binding47 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding47 = null;
                        }
                        binding47.headerLayout.setVisibility(View.VISIBLE);
                        FormScrollBinding binding48 = this.binding;
                        if (binding48 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding48 = null;
                        }
                        binding48.labelThirteen.setVisibility(View.GONE);
                        FormScrollBinding binding49 = this.binding;
                        if (binding49 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding2 = binding49;
                        }
                        binding2.divider.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    FormScrollBinding binding50 = this.binding;
                    if (binding50 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding50 = null;
                    }
                    binding50.labelNine.setText("审核状态：待小镇审核");
                    FormScrollBinding binding51 = this.binding;
                    if (binding51 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding51 = null;
                    }
                    binding51.headerLayout.setVisibility(View.VISIBLE);
                    FormScrollBinding binding52 = this.binding;
                    if (binding52 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding52 = null;
                    }
                    binding52.labelThirteen.setVisibility(View.GONE);
                    FormScrollBinding binding53 = this.binding;
                    if (binding53 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding2 = binding53;
                    }
                    binding2.divider.setVisibility(View.VISIBLE);
                }

            }
            else {
                FormScrollBinding binding54 = this.binding;
                if (binding54 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding2 = binding54;
                }
                // Without a stored record only the status text changes; photos, fields and the
                // submit label are left untouched.
                binding2.labelNine.setText("审核状态：请认证");
            }
        }
        catch (Exception ex) {
            Log.e("logzz", ("打印异常" + ex));
        }
    }

    /**
     * Handles an ID card recognition result. On code 1, if the data reports side 0 and a non-empty
     * idcard, the number goes into inputFieldThree, whose watcher copies it to messageModel. Other
     * sides are ignored. A failure code shows the server's info text in a confirm dialog, and
     * parse errors are swallowed with no message.
     */
    public final void handleIdCardRecognition(final String message) {
        try {
            final JSONObject jsonObject = new JSONObject(message);
            // A missing code reads as 0 and takes the failure branch; optString returns an empty
            // string there when info is absent.
            if (jsonObject.optInt("code") == 1) {
                final JSONObject optJSONObject = jsonObject.optJSONObject("data");
                if (optJSONObject != null && optJSONObject.optInt("id_card_side") == 0) {
                    final String optString = optJSONObject.optString("idcard");
                    // XOR with true negates isEmpty, so a missing number, which optString returns
                    // as an empty string, is skipped.
                    if (TextUtils.isEmpty(optString) ^ true) {
                        FormScrollBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding = null;
                        }
                        binding.inputFieldThree.setText(optString);
                    }

                }

            }
            else {
                String optString2 = jsonObject.optString("info");
                Intrinsics.checkNotNullExpressionValue(optString2, "resultJSONObject.optString(\"info\")");
                showConfirmDialog(optString2);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Shows the submit result dialog: an empty message on code 1, otherwise the server's info
     * text. A missing code defaults to -1 and counts as failure. SubmitDialogCallback finishes the
     * activity only for the empty message, so an error leaves the form open for another try.
     * Invalid JSON throws JSONException to onSuccess.
     */
    public final void handleRenewSubmitResponse(final String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        if (jsonObject.optInt("code", -1) == 1) {
            showSubmitDialog("");
        }
        else {
            String optString = jsonObject.optString("info");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"info\")");
            showSubmitDialog(optString);
        }
    }

    /**
     * Completes one step of the upload chain. On code 1 the returned pic_id is stored under the
     * type in pictureType, the queue head is removed, and uploadNextPicture continues. Example:
     * with pictureType "brandPicture", the id goes to brandPictureId and the next entry is sent.
     * Any other code hides the loading dialog, toasts the info text, and leaves the queue head in
     * place, ending the chain.
     */
    public final void handleUploadPictureResponse(final String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code", -1) == 1) {
                // getJSONObject throws when data is missing. The catch below swallows that, so the
                // chain ends with no toast, and the loading dialog is not hidden here.
                final String optString = jsonObject.getJSONObject("data").optString("pic_id");
                // An unknown type stores nothing but still advances the queue.
                switch (this.pictureType) {
                    default: {
                        break;
                    }
                    case "idCardPositivePicture": {
                        this.messageModel.setIdCardPositivePictureId(optString);
                        break;
                    }
                    case "idCardNegativePicture": {
                        this.messageModel.setIdCardNegativePictureId(optString);
                        break;
                    }
                    case "foodBusinessPicture": {
                        this.messageModel.setFoodBusinessPictureId(optString);
                        break;
                    }
                    case "businessLicensePicture": {
                        this.messageModel.setBusinessLicensePictureId(optString);
                        break;
                    }
                    case "brandPicture": {
                        this.messageModel.setBrandPictureId(optString);
                        break;
                    }
                }
                if (this.messageModel.getPicturePathUpdateList().size() != 0) {
                    this.messageModel.getPicturePathUpdateList().remove(0);
                    uploadNextPicture();
                }
                else {
                    // Reached only if the queue was already empty; normally uploadNextPicture
                    // submits after the last entry is removed.
                    StorePresenter storePresenter = this.presenter;
                    if (storePresenter != null) {
                        storePresenter.submitStoreInfo(this.messageModel);
                    }
                }
            }
            else {
                hideLoading();
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Sets each form label from an HTML string resource. Each resource goes through String.format
     * with no arguments, so only escapes such as %% are resolved; a resource holding a real
     * placeholder would throw MissingFormatArgumentException. Html.fromHtml then turns the markup
     * into styled text.
     */
    public final void setHintTexts() {
        final FormScrollBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        final TextView labelEighteen = binding.labelEighteen;
        final String string = this.getString(R.string.format_upload_positive_id_card_photo);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.forma\u2026e_positive_id_card_photo)");
        labelEighteen.setText((CharSequence) Html.fromHtml(String.format(string, Arrays.copyOf(new Object[0], 0))));
        binding.labelSeventeen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_upload_person_photo), Arrays.copyOf(new Object[0], 0))));
        binding.labelEight.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_id_card_number), Arrays.copyOf(new Object[0], 0))));
        binding.labelFifteen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_business_license_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_social_credit_code_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTwelve.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_social_credit_time_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelSixteen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_upload_negative_id_card_photo), Arrays.copyOf(new Object[0], 0))));
        binding.labelThree.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_food_business_code_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelSeven.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_business_start_date_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelFive.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_food_business_license_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTwo.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_company_name_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTwentyOne.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_work_place_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTwentyTwo.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_work_range_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelTwenty.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_work_name_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelNineteen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_work_mobile_hint), Arrays.copyOf(new Object[0], 0))));
        binding.labelNineteen.setText((CharSequence) Html.fromHtml(String.format(this.getString(R.string.format_work_mobile_hint), Arrays.copyOf(new Object[0], 0))));
    }

    /**
     * Mirrors each input into messageModel after every edit: inputFieldThree to idCardNumber, Four
     * to socialCreditCode, Two to foodBusinessCode, One to companyName, Seven to workPlace, Six to
     * workName, Eight to workRange, Five to workMobile. Only afterTextChanged does any work.
     * Because validateAndSubmit and submitStoreInfo read messageModel, these watchers are how
     * typed text reaches validation and the request.
     */
    public final void addTextWatchers() {
        final FormScrollBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.inputFieldThree.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setIdCardNumber(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldFour.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setSocialCreditCode(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldTwo.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setFoodBusinessCode(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldOne.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setCompanyName(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldSeven.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setWorkPlace(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldSix.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setWorkName(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldEight.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setWorkRange(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        binding.inputFieldFive.addTextChangedListener((TextWatcher)new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                RenewQualificationActivity.access$getMessageModel$p(RenewQualificationActivity.this).setWorkMobile(String.valueOf(editable));
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
    }

    /**
     * Asks for camera and storage read permissions together. RxPermissions emits true only when
     * both are granted, and onCameraPermissionResult then opens the picker or shows a toast. The
     * target slot must already be in pictureIndex.
     */
    public final void requestImagePermission() {
        RenewQualificationActivity activity = this;
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> onCameraPermissionResult(activity, granted));
    }

    /**
     * Shows a message dialog that outside touches do not dismiss; its ConfirmDialogCallback does
     * nothing on either button.
     */
    public final void showConfirmDialog(final String s) {
        new ConfirmMessageDialogFragment(s).setCanceledOnTouchOutside(false).setCallback(new ConfirmDialogCallback()).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * Routes by HttpModel type: 0 recognition, 1 upload, 2 submit, 3 stored record. A null or any
     * other type is ignored. A null result makes the Kotlin check throw, and a JSONException from
     * the submit handler propagates to the caller (unchecked, as a RuntimeException).
     */
    @Override
    public void onSuccess(HttpModel httpModel) {
        Integer type = httpModel != null ? httpModel.getType() : null;
        if (type != null) {
            if (type.intValue() == 0) {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                handleIdCardRecognition(result);
                return;
            }
        }
        if (type != null) {
            if (type.intValue() == 1) {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                handleUploadPictureResponse(result);
                return;
            }
        }
        if (type != null) {
            if (type.intValue() == 2) {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                try {
                    handleRenewSubmitResponse(result);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        if (type != null) {
            if (type.intValue() == 3) {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                bindRenewInfo(result);
            }
        }
    }

    public void onComplete() {

    }

    /**
     * Shows the loading dialog unless the activity is finishing, the dialog is not created yet, or
     * it is already showing, so repeated calls are harmless.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (!dialog.isShowing()) {
                    LoadingDialog loadingDialog = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog);
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * Counterpart of showLoading: dismisses only a created, visible dialog, and does nothing while
     * the activity is finishing.
     */
    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    LoadingDialog loadingDialog = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog);
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Shows a toast only. The upload queue and messageModel are untouched, and a new submit
     * rebuilds the queue from picturePathList.
     */
    @Override
    public void onError() {
        ToastUtils.show(this, "网络请求出错，请重试~");
    }

    /**
     * Shows the submit result dialog, which an outside touch dismisses. A null content fails the
     * Kotlin parameter check; the content is handed to SubmitDialogCallback, where an empty string
     * means success.
     */
    public final void showSubmitDialog(final String s) {
        Intrinsics.checkNotNullParameter(s, "content");
        new SubmitRenewQualificationHintMessageFragment(s).setCancelOnOutside(true).setCallback(new SubmitDialogCallback(s, this)).show(getSupportFragmentManager(), "submitMessageDialog");
    }

    /**
     * Hides the keyboard, then opens a year-month-day picker set to time, or to now when time is
     * null. The chosen date goes to onDatePicked with mode n, which decides the messageModel field
     * and label. No explicit date range is set, and outside touches do not cancel the picker.
     */
    public final void showDatePicker(final String s, final int n, final Date time) {
        KeyboardUtils.hideKeyboard(this);
        final Calendar instance = Calendar.getInstance();
        if (time != null) {
            instance.setTime(time);
        }

        RenewQualificationActivity activity = this;
        new TimePickerBuilder(this, (date, view) -> onDatePicked(n, activity, date, view)).setType(new boolean[] { true, true, true, false, false, false }).setTitleText("\u9009\u62e9\u65f6\u95f4").setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setTitleColor(this.getResources().getColor(R.color.base_blue_info)).setSubmitColor(this.getResources().getColor(R.color.base_white)).setCancelColor(this.getResources().getColor(R.color.base_hui_hint_text)).setTitleSize(14).setSubCalSize(14).setRangDate(null, null).setOutSideCancelable(false).isCyclic(false).setLineSpacingMultiplier(2.0f).setDividerColor(this.getResources().getColor(R.color.base_hui_line)).setTextColorCenter(-16777216).setContentTextSize(16).setDate(instance).setTitleBgColor(this.getResources().getColor(R.color.base_red)).setBgColor(this.getResources().getColor(R.color.base_red)).setLabel("年", "月", "日", null, null, null).isDialog(false).build().show();
    }

    /**
     * Static accessor that the text watchers and onDatePicked use to reach messageModel.
     */
    public static final RenewQualificationMessageModel access$getMessageModel$p(final RenewQualificationActivity renewQualificationActivity) {
        return renewQualificationActivity.messageModel;
    }

    /**
     * Passes the picker's raw list to applyPictureSelection; the cast is unchecked, so its
     * elements must be LocalMedia.
     */
    public static final void onPicturesSelected(final RenewQualificationActivity renewQualificationActivity, final ArrayList list) {
        renewQualificationActivity.applyPictureSelection((ArrayList<LocalMedia>)list);
    }

    /**
     * Static entry that runs the same validation and upload chain as the submit label.
     */
    public static final void onSubmitClick(final RenewQualificationActivity renewQualificationActivity) {
        renewQualificationActivity.validateAndSubmit();
    }

    /**
     * When permission is granted, opens the gallery for a single image with a compress engine, the
     * shared image engine and a sandbox file engine, and sends the result to onPicturesSelected.
     * Cancelling the picker changes nothing, so the slot keeps its previous photo. A denial only
     * shows a toast, and a null result fails the Kotlin non-null check.
     */
    public static final void onCameraPermissionResult(final RenewQualificationActivity renewQualificationActivity, final Boolean b) {
        Intrinsics.checkNotNullParameter(renewQualificationActivity, "renewQualificationActivity");
        Intrinsics.checkNotNullExpressionValue(b, "aBoolean");
        if (b) {
            PictureSelector.create(renewQualificationActivity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.getInstance()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(final ArrayList<LocalMedia> list) {
                    Intrinsics.checkNotNullParameter(list, "result");
                    onPicturesSelected(renewQualificationActivity, list);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else {
            ToastUtils.show(renewQualificationActivity, "请同意对应权限");
        }
    }

    /**
     * Stores the picked date, formatted by KeyboardUtils.formatDate, in the field for the mode and
     * shows it in black on its label: 0 socialCreditTime on labelEleven, 1 foodBusinessStartDate
     * on labelSix, 2 foodBusinessEndDate on labelFour, 3 brandEndTime on labelOne. Any other mode
     * does nothing. The label shows the string read back from messageModel.
     */
    public static final void onDatePicked(final int n, final RenewQualificationActivity renewQualificationActivity, final Date time, final View view) {
        Intrinsics.checkNotNullParameter(renewQualificationActivity, "renewQualificationActivity");
        switch (n) {
            case 3: {
                RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).setBrandEndTime(KeyboardUtils.formatDate(time));
                final FormScrollBinding binding = renewQualificationActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.labelOne.setText((CharSequence)RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).getBrandEndTime());
                final FormScrollBinding binding2 = renewQualificationActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.labelOne.setTextColor(renewQualificationActivity.getResources().getColor(R.color.base_black));
                break;
            }
            case 2: {
                RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).setFoodBusinessEndDate(KeyboardUtils.formatDate(time));
                final FormScrollBinding binding3 = renewQualificationActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding3.labelFour.setText((CharSequence)RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).getFoodBusinessEndDate());
                final FormScrollBinding binding4 = renewQualificationActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding4.labelFour.setTextColor(renewQualificationActivity.getResources().getColor(R.color.base_black));
                break;
            }
            case 1: {
                RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).setFoodBusinessStartDate(KeyboardUtils.formatDate(time));
                final FormScrollBinding binding5 = renewQualificationActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding5.labelSix.setText((CharSequence)RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).getFoodBusinessStartDate());
                final FormScrollBinding binding6 = renewQualificationActivity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding6.labelSix.setTextColor(renewQualificationActivity.getResources().getColor(R.color.base_black));
                break;
            }
            case 0: {
                RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).setSocialCreditTime(KeyboardUtils.formatDate(time));
                final FormScrollBinding binding7 = renewQualificationActivity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding7.labelEleven.setText((CharSequence)RenewQualificationActivity.access$getMessageModel$p(renewQualificationActivity).getSocialCreditTime());
                final FormScrollBinding binding8 = renewQualificationActivity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding8.labelEleven.setTextColor(renewQualificationActivity.getResources().getColor(R.color.base_black));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Has no members; the constructor taking a DefaultConstructorMarker only delegates to the
     * empty one.
     */
    public static final class Companion
    {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
