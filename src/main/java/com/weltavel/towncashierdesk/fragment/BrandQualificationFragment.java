/*
 * Fragment for viewing and submitting a store's chain-brand qualification, which consists of a
 * brand picked from a search dialog, an authorization image, an expiry date and a store number.
 * initViews creates the StorePresenter and asks it to load the profile. Every presenter reply
 * arrives in onSuccess, which routes it by HttpModel type to a parse method that fills the fields
 * and views. The audit status in the profile sets reviewStatus, which the click handlers check
 * before allowing edits. submitRenew validates the form, then either uploads a newly picked image
 * first (parseUploadResult then calls saveChain) or calls saveChain directly with the existing
 * picId.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import imageengine.ImageEngineFactory;

import listener.OnBrandSelectedListener;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.model.BrandStoreNameListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.SearchBrandStoreListDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SubmitRenewQualificationHintMessageFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import toast.ToastUtils;

import org.json.JSONObject;

import http.HttpCallback;

import kotlin.jvm.functions.Function1;

import app.ui.binding.FragmentBrandQualificationBinding;

import com.luck.picture.lib.basic.PictureSelector;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.config.SelectMimeType;

import app.presenter.StorePresenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import click.ViewClickHelper;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;

/**
 * Implements HttpCallback so the presenter built in initViews can report results back; of the
 * callbacks shown, only onSuccess does any work.
 */
public final class BrandQualificationFragment extends KtMvpBaseFragment implements HttpCallback<HttpModel> {
    /**
     * newInstance only calls the no-argument constructor, so no arguments bundle is set and all
     * state comes from later requests.
     */
    public static final BrandQualificationFragment.Companion companion = new BrandQualificationFragment.Companion((DefaultConstructorMarker)null);

    /**
     * Assigned in bindLayout; every view access in this class assumes bindLayout has already run.
     */
    public FragmentBrandQualificationBinding binding;
    public MMKV storeCache;
    // 0 while the qualification can still be edited, -1 once it is under review or approved
    public int reviewStatus;
    /**
     * Created lazily in showBrandStoreDialog and then reused, so parseBrandStoreList can push
     * search results into the same instance the user is typing in.
     */
    public SearchBrandStoreListDialogFragment brandStoreDialog;
    public StorePresenter presenter;
    /**
     * Local path of an image picked in this session; when non-empty, submitRenew uploads it before
     * saving instead of reusing picId.
     */
    public String picturePath = "";
    public String chainUrl = "";
    /**
     * Server-side image id, filled from the profile ("chain") or from an upload reply ("pic_id");
     * it lets a submit skip the upload.
     */
    public String picId = "";
    /**
     * Expiry date text, from the profile or the date picker; submitRenew refuses to proceed while
     * it is empty.
     */
    public String deadTime = "";
    public String brandName = "";
    /**
     * Chain id as a string, set from the profile's chain_id or from the id chosen in the brand
     * dialog.
     */
    public String chainId = "";

    /**
     * Maps the audit status to views: 0 shows only the submit button; 1 and 2 show the status line
     * and lock editing; 3 shows the rejection reason alongside the submit button without touching
     * reviewStatus. Any other value changes no views. Example: status 2 sets the label to "已通过",
     * sets reviewStatus to -1, and then the input is made unfocusable.
     */
    public final void updateAuditStatus(int auditStatus, String reason) {
        switch(auditStatus) {
            case 0:
                binding.layout.setVisibility(View.GONE);
                binding.label4.setVisibility(View.GONE);
                binding.tvSubmitMessage.setVisibility(View.VISIBLE);
                break;
            case 1:
                reviewStatus = -1;
                binding.label4.setText((CharSequence)"审核状态：待审核");
                binding.tvSubmitMessage.setVisibility(View.GONE);
                binding.layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                reviewStatus = -1;
                binding.label4.setText((CharSequence)"审核状态：已通过");
                binding.tvSubmitMessage.setVisibility(View.GONE);
                binding.layout.setVisibility(View.VISIBLE);
                binding.label4.setTextColor(getResources().getColor(R.color.status_pending_orange));
                binding.label4.setBackgroundResource(R.drawable.shape_rectangle_8_solid_top_green_1f);
                break;
            case 3:
                binding.layout.setVisibility(View.VISIBLE);
                String message = "审核状态：已拒绝 " + reason;
                binding.label4.setText((CharSequence)message);
                binding.tvSubmitMessage.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch so the lock reflects the status just applied; nothing in this
        // class sets reviewStatus back to 0, so a lock stays in place.
        if (reviewStatus != 0) {
            binding.input.setFocusable(false);
            binding.input.setFocusableInTouchMode(false);
        }

    }

    /**
     * Acts only when code is 1, copying each profile field into a member and into its view. Any
     * exception is swallowed, for example bad JSON, or a missing "data" (optJSONObject then gives
     * null), which leaves the fields set so far in place.
     */
    public final void parseChainInfo(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.optInt("code") == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                // Keeping the stored image id means a later submit without a new picture can save
                // directly.
                String picId = jsonData.optString("chain");
                this.picId = picId;
                String chainUrl = jsonData.optString("chain_url");
                this.chainUrl = chainUrl;
                // The placeholder image and hint are hidden only when a URL exists, matching what
                // a fresh pick does.
                if (!TextUtils.isEmpty((CharSequence) chainUrl)) {
                    Glide.with(this.requireContext()).load(this.chainUrl).into(this.binding.imageOne);
                    this.binding.imageTwo.setVisibility(View.GONE);
                    this.binding.label1.setVisibility(View.GONE);
                }

                String deadTime = jsonData.optString("chain_dead_time");
                this.deadTime = deadTime;
                String brandName = jsonData.optString("name");
                this.brandName = brandName;
                // chainId is set only when a brand name is present; a missing chain_id gives
                // optInt's default and becomes "0". With no name, chainId stays "" and submitRenew
                // asks for a chain.
                if (!TextUtils.isEmpty((CharSequence) brandName)) {
                    this.binding.tvBrandName.setText((CharSequence) this.brandName);
                    String chainId = String.valueOf(jsonData.optInt("chain_id"));
                    this.chainId = chainId;
                }

                if (!TextUtils.isEmpty((CharSequence) jsonData.optString("chain_num"))) {
                    this.binding.input.setText((CharSequence) jsonData.optString("chain_num"));
                }

                if (!TextUtils.isEmpty((CharSequence) this.deadTime)) {
                    this.binding.label2.setText((CharSequence) this.deadTime);
                    this.binding.label2.setTextColor(this.getResources().getColor(R.color.main_color));
                }

                // A missing chain_status reads as 0, which puts the form in its editable state.
                int status = jsonData.optInt("chain_status");
                String statusMessage = jsonData.optString("chain_reason");
                this.updateAuditStatus(status, statusMessage);
            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Parses a successful reply with Gson; a null or empty list returns early, so the dialog keeps
     * its previous results. Nothing is shown if the dialog was never opened.
     */
    public final void parseBrandStoreList(String result) {
        try {
            int codeValue = (new JSONObject(result)).optInt("code", -1);
            if (codeValue == 1) {
                BrandStoreNameListModel model = new Gson().fromJson(result, BrandStoreNameListModel.class);
                List<BrandStoreNameListModel.BrandData> data = model.getData();
                boolean empty = true;
                if (data != null && !data.isEmpty()) {
                    empty = false;
                }

                if (empty) {
                    return;
                }

                SearchBrandStoreListDialogFragment dialog = this.brandStoreDialog;
                if (dialog != null) {
                    dialog.setSearchResult(model.getData());
                }
            }

        } catch (Exception e) {
            return;
        }
    }

    /**
     * An empty message on code 1 is the signal ConfirmFinishListener uses to close the activity;
     * otherwise the server's "info" is shown. A parse failure shows a fixed non-empty text, so the
     * screen stays open.
     */
    public final void parseSubmitResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code", -1) == 1) {
                this.showSubmitMessage("");
            } else {
                String message = jsonObject.optString("info");
                this.showSubmitMessage(message);
            }

        } catch (Exception e) {
            this.showSubmitMessage("提交失败");
        }
    }

    /**
     * Second step of a submit that has a new image: it stores the returned pic_id and saves the
     * chain with the current form values. A missing "data" makes getJSONObject throw, and the
     * catch turns that into an upload-failure toast.
     */
    public final void parseUploadResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code", -1) == 1) {
                JSONObject imageJsonObject = jsonObject.getJSONObject("data");
                String picId = imageJsonObject.optString("pic_id");
                this.picId = picId;
                StorePresenter it = this.presenter;
                if (it != null) {
                    String deadTime = this.deadTime;
                    String chainName = this.binding.input.getText().toString();
                    // picturePath is not cleared here, so submitting again uploads the same image
                    // again.
                    it.saveChain(picId, deadTime, chainName, this.chainId);
                }
            } else {
                this.hideLoading();
                ToastUtils.show(this.requireContext(), jsonObject.optString("info"));
            }
        } catch (Exception e) {
            this.hideLoading();
            ToastUtils.show(this.requireContext(), "上传失败");
        }
    }

    @Override
    public View bindLayout(View view) {
        // Keeps the binding for later view access and hands its root back as the fragment's view.
        this.binding = FragmentBrandQualificationBinding.bind(view);
        LinearLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_qualification;
    }

    @Override
    public void initViews(boolean hidden) {
        FragmentActivity activity = this.requireActivity();
        // presenter stays null until this point, which is why every use elsewhere null-checks it.
        StorePresenter storePresenter = new StorePresenter(activity, this);
        this.presenter = storePresenter;
        // The profile reply is what fills the form and sets reviewStatus through parseChainInfo.
        storePresenter.loadProfile();
    }

    @Override
    public void loadData() {
        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        this.storeCache = mmkv;
        if (mmkv != null) {
            mmkv.decodeString("userId");
        }

        // reviewStatus is read at click time rather than at registration, so a lock applied later
        // by updateAuditStatus still takes effect.
        this.binding.imageOne.setOnClickListener((view) -> {
            if (this.reviewStatus == 0) {
                this.checkPermissionsAndPickImage();
            }
        });
        this.binding.imageTwo.setOnClickListener((view) -> {
            if (this.reviewStatus == 0) {
                this.checkPermissionsAndPickImage();
            }
        });
        this.binding.label2.setOnClickListener((view) -> {
            if (this.reviewStatus == 0) {
                this.showDatePicker("选择授权到期时间", new Date());
            }
        });
        // The submit click is not gated by reviewStatus; in the locked states 1 and 2 the button
        // is hidden instead.
        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        TextView submitView = this.binding.tvSubmitMessage;

        // Adapts the click to the Function1 the helper expects: invoke casts the argument to View,
        // runs the action and returns Unit.
        class SubmitClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                this.onClick((View)o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                BrandQualificationFragment.this.submitRenew();
            }

            SubmitClickAction() {
                super(1);
            }
        }

        clickHelper.setOnSingleClickListener(submitView, new SubmitClickAction());
        TextView brandNameView = this.binding.tvBrandName;

        // Same adapter pattern; it opens the brand dialog only while the form is editable.
        class BrandClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                this.onClick((View)o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                if (BrandQualificationFragment.this.reviewStatus == 0) {
                    BrandQualificationFragment.this.showBrandStoreDialog();
                }

            }

            BrandClickAction() {
                super(1);
            }
        }

        clickHelper.setOnSingleClickListener(brandNameView, new BrandClickAction());

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError() {
    }

    public void onEmpty() {
    }

    /**
     * RxPermissions emits true only when both camera and storage are granted; otherwise a toast
     * asks for the permissions. The gallery allows one image, so result.get(0) is the picked file.
     */
    public final void checkPermissionsAndPickImage() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe((aBoolean) -> {
            if (aBoolean) {
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setCompressEngine(new ImageCompressEngine()).setImageEngine(ImageEngineFactory.createEngine()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String availablePath = result.get(0).getAvailablePath();
                        // Only the path is recorded here; the upload is deferred until
                        // submitRenew.
                        picturePath = availablePath;
                        Glide.with(requireContext()).load(picturePath).into(binding.imageOne);
                        binding.imageTwo.setVisibility(View.GONE);
                        binding.label1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                ToastUtils.show(this.requireContext(), "请同意对应权限");
            }

        });
    }

    @Override
    public void onSuccess(HttpModel model) {
        Integer type;
        if (model != null) {
            type = model.getType();
        } else {
            type = null;
        }

        if (type != null && type.intValue() == 1) {
            this.parseUploadResult(model.getResult());
        } else if (type != null && type.intValue() == 4) {
            this.parseChainInfo(model.getResult());
        } else if (type != null && type.intValue() == 5) {
            this.parseSubmitResult(model.getResult());
        } else if (type != null && type.intValue() == 6) {
            this.parseBrandStoreList(model.getResult());
        }
    }

    /**
     * Reuses one dialog and clears its search on each open. The dialog's search callback forwards
     * the keyword to presenter.searchKeyword, and its selection callback fills brandName and
     * chainId for submitRenew.
     */
    public final void showBrandStoreDialog() {
        if (this.brandStoreDialog == null) {
            this.brandStoreDialog = new SearchBrandStoreListDialogFragment();
        }

        SearchBrandStoreListDialogFragment dialog = this.brandStoreDialog;
        if (dialog != null) {
            dialog.clearSearch();
        }

        dialog = this.brandStoreDialog;
        if (dialog != null) {
            SearchBrandStoreListDialogFragment configured = dialog.setCancelOnOutside(true);
            if (configured != null) {
                DialogFragment withCallback = configured.setCallback(new OnBrandSelectedListener() {
                    @Override
                    public void onSearch(String bankName) {
                        StorePresenter storePresenter = BrandQualificationFragment.this.presenter;
                        if (storePresenter != null) {
                            storePresenter.searchKeyword(bankName);
                        }
                    }

                    @Override
                    public void onBrandSelected(String bankName, String bankId) {
                        BrandQualificationFragment.this.brandName = bankName;
                        BrandQualificationFragment.this.chainId = bankId;
                        BrandQualificationFragment.this.binding.tvBrandName.setText((CharSequence) bankName);
                    }
                });
                if (withCallback != null) {
                    withCallback.show(this.getChildFragmentManager(), "SearchBrandStoreListDialog");
                }
            }
        }

    }

    /**
     * Outside taps cannot dismiss the dialog, so the user must answer it; the message travels to
     * ConfirmFinishListener to decide whether to finish the activity.
     */
    public final void showSubmitMessage(String message) {
        (new SubmitRenewQualificationHintMessageFragment(message)).setCancelOnOutside(false).setCallback(new ConfirmFinishListener(message, this)).show(this.getChildFragmentManager(), "submitMessageDialog");
    }

    /**
     * A null date starts the picker at today. The boolean array shows only year, month and day,
     * the range is left unbounded, and the chosen date, formatted by KeyboardUtils.getTimeStr,
     * becomes deadTime.
     */
    public final void showDatePicker(String title, Date date) {
        KeyboardUtils.hideKeyboard(this.requireActivity());
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }

        (new TimePickerBuilder(this.requireContext(), (selected, v) -> {
            this.deadTime = KeyboardUtils.getTimeStr(selected);
            this.binding.label2.setText((CharSequence)this.deadTime);
            this.binding.label2.setTextColor(this.getResources().getColor(R.color.main_color));
        })).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("选择时间").setCancelText("取消").setSubmitText("确定").setTitleColor(this.getResources().getColor(R.color.app_button_orange)).setSubmitColor(this.getResources().getColor(R.color.primary)).setCancelColor(this.getResources().getColor(R.color.hint_text_gray)).setTitleSize(14).setSubCalSize(14).setTitleText(title).setRangDate(null, null).setOutSideCancelable(false).isCyclic(false).setLineSpacingMultiplier(2.0F).setDividerColor(this.getResources().getColor(R.color.accent_red)).setTextColorCenter(-16777216).setContentTextSize(16).setDate(selectedDate).setTitleBgColor(this.getResources().getColor(R.color.white)).setBgColor(this.getResources().getColor(R.color.white)).setLabel("年", "月", "日", null, null, null).isDialog(false).build().show();
    }

    /**
     * Checks the requirements in order and stops at the first failure with a toast. Example: a
     * profile image id, deadTime set, chainId "12" and input "A01" with no new picture go straight
     * to saveChain; with a new picturePath, uploadImage runs and saveChain follows in
     * parseUploadResult.
     */
    public final void submitRenew() {
        if (TextUtils.isEmpty((CharSequence) this.deadTime)) {
            ToastUtils.show(this.requireContext(), "请选择到期时间");
        } else if (TextUtils.isEmpty(this.picturePath) && TextUtils.isEmpty(this.picId)) {
            ToastUtils.show(this.requireContext(), "请选择品牌图片");
        } else if (TextUtils.isEmpty(this.chainId)) {
            ToastUtils.show(this.requireContext(), "请选择连锁店");
        } else if (TextUtils.isEmpty(this.binding.input.getText().toString())) {
            ToastUtils.show(this.requireContext(), "请输入连锁店门店编号");
        } else if (!TextUtils.isEmpty(this.picturePath)) {
            StorePresenter storePresenter = this.presenter;
            if (storePresenter != null) {
                storePresenter.uploadImage(this.picturePath, "2");
            }

        } else {
            StorePresenter it = this.presenter;
            if (it != null) {
                it.saveChain(this.picId, this.deadTime, this.binding.input.getText().toString(), this.chainId);
            }

        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final BrandQualificationFragment newInstance() {
            return new BrandQualificationFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
