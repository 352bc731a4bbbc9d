/*
 * Drives a form for creating or editing a package or voucher record held in one
 * VerificationInfoModel, which every text watcher, date picker, dialog and child-screen result
 * writes into. The presenter's responses all come back through onSuccess, routed by type. The tag
 * response fills labelList and, when a verificationId extra is present, requests the detail, which
 * then fills the model, the form and pictureList. Submitting validates the model, then walks a
 * queue copied from pictureList: local pictures are uploaded one at a time and server pictures
 * reuse their ids. Only after the queue empties is the model sent with the collected ids, and the
 * result dialog closes the screen on success.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.VoucherPictureAdapter;
import callback.UploadHttpCallback;
import click.ViewClickHelper;
import app.ui.binding.FormViewBinding;
import app.dialog.IntCallback;
import app.dialog.LoadingDialog;
import filter.DecimalInputFilter;
import imageengine.ImageEngineFactory;
import app.presenter.AccountPresenter;
import statusbar.StatusBarUtils;
import toast.ToastUtils;
import app.screenshot.DecimalMath;
import app.screenshot.ImageCompressEngine;
import app.screenshot.ImageCompressor;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.UploadPictureModel;
import com.weltavel.towncashierdesk.model.VerificationInfoModel;
import com.weltavel.towncashierdesk.model.VerificationLabelModel;
import com.weltavel.towncashierdesk.model.VerificationMessageModel;
import com.weltavel.towncashierdesk.model.VerificationTagModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.PictureSelectDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SubmitRenewQualificationHintMessageFragment;
import com.weltavel.towncashierdesk.utils.dialog.VerificationLabelListDialogFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.luck.picture.lib.basic.PictureSelector;

import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import kotlin.text.StringsKt;

/**
 * 编辑核销
 */
public final class EditVerificationActivity extends KtMvpBaseActivity implements View.OnClickListener, UploadHttpCallback<HttpModel> {
    /**
     * Builds the Intent that opens this screen. Without an id no detail request is made, because
     * handleTagsResponse only loads details when the verificationId extra is present.
     */
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Created in requestActiveInfo. Until then, detail loading, uploads and submit silently skip
     * their requests, because each call site checks for null.
     */
    public AccountPresenter presenter;
    /**
     * preInit, initViews and most handlers dereference this without a null check, so
     * createContentView must have assigned it before any of them run.
     */
    public FormViewBinding binding;

    /**
     * Pictures shown in the grid, in display order. Type 1 entries are local files from the
     * gallery or camera with an empty id; type 0 entries already carry a server id, from the
     * detail response or the dish picture screen. Every change is followed by notifyDataSetChanged
     * on the adapter built over this list.
     */
    public List<UploadPictureModel> pictureList;
    /**
     * Working copy filled from pictureList at submit and consumed from the head; index 0 is the
     * picture currently being processed by uploadNextPicture and handleUploadResponse.
     */
    public List<UploadPictureModel> uploadPictureQueue;
    /**
     * Every tag offered by the server, each with a selected flag. It is filled by
     * handleTagsResponse, marked by handleInfoResponse and replaced wholesale when the label
     * dialog is confirmed.
     */
    public List<VerificationLabelModel> labelList;
    public VoucherPictureAdapter pictureAdapter;

    /**
     * Created in preInit; showLoading and hideLoading check it for null.
     */
    public LoadingDialog loadingDialog;
    /**
     * The form's single model. It is created in initViews, written by every watcher, picker and
     * child result, and read by validateAndSubmit. Each writer checks it for null, so events
     * arriving before initViews are dropped.
     */
    public VerificationInfoModel verificationInfo;

    /**
     * Parsed dates for the purchase window (begin/end) and the use window, kept beside the model
     * strings for comparisons; null until picked or loaded. validateAndSubmit dereferences endDate
     * and useEndDate, so whenever a matching end time string is set, these must be assigned too.
     */
    public Date beginDate, endDate, useBeginDate, useEndDate;

    /**
     * All lists are created here, before any lifecycle callback, so the adapter and the response
     * handlers can add to them without null checks.
     */
    public EditVerificationActivity() {
        pictureList = new ArrayList<>();
        uploadPictureQueue = new ArrayList<>();
        labelList = new ArrayList<>();
        uploadedPictureIds = new ArrayList<>();
    }

    /**
     * Runs with the combined permission result. When granted, it opens the gallery in multi-select
     * mode with a cap that keeps the grid at nine pictures: with 3 already present, at most 6 more
     * can be chosen. A refusal only shows a toast asking for the permissions.
     */
    public static final void onMultiImagePermission(EditVerificationActivity activity, Boolean granted) {
        if (granted) {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(9 - activity.pictureList.size()).setCompressEngine(new ImageCompressEngine())
                    .setImageEngine(ImageEngineFactory.create()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (LocalMedia media : result) {
                                // Picked images are added as type 1 with an empty id, so
                                // uploadNextPicture will upload them at submit.
                                activity.pictureList.add(new UploadPictureModel(media.getAvailablePath(), 1, ""));
                            }
                            if (activity.pictureAdapter != null) {
                                activity.pictureAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            ToastUtils.showToast(activity, "请同意对应权限");
        }
    }

    /**
     * Camera counterpart of onMultiImagePermission: it takes one photo and appends only the first
     * result as a local type 1 picture that is uploaded at submit.
     */
    public static final void onSingleImagePermission(EditVerificationActivity activity, Boolean granted) {
        if (granted) {
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).setCompressEngine(new ImageCompressEngine()).setSandboxFileEngine(new ImageCompressor()).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    activity.pictureList.add(new UploadPictureModel(result.get(0).getAvailablePath(), 1, ""));
                    if (activity.pictureAdapter != null) {
                        activity.pictureAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            ToastUtils.showToast(activity, "请同意对应权限");
        }
    }

    /**
     * A click on a picture's delete (iv_delete) removes the picture at that position. A click on
     * the picture (picture_view) at a position equal to the list size lands past the last picture, so it opens the
     * source dialog instead.
     */
    public final void onPictureItemClick(View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // Removing shifts every later picture down by one, so the adapter is refreshed right
            // away to keep the click positions it reports in step with pictureList.
            pictureList.remove(position);
            if (pictureAdapter != null) {
                pictureAdapter.notifyDataSetChanged();
            }
        }
        if (view.getId() == R.id.picture_view && position == pictureList.size()) {
            showPictureSourceDialog();
        }
    }

    /**
     * Server ids collected during a submit, in pictureList order. Once the queue is empty they are
     * serialized as a JSON array into the model's img field. The list is cleared at the start of
     * every submit, so ids from an earlier attempt are not carried over.
     */
    public List<String> uploadedPictureIds;

    /**
     * Date picker callback: types 0 and 1 set the purchase window, types 2 and 3 the use window. A
     * rejected date only shows a toast, leaving the previous Date, model string and label
     * untouched. Equal begin and end dates pass, because after and before are strict comparisons.
     */
    public final void onDatePicked(int type, EditVerificationActivity activity, Date date, View v) {
        String time = KeyboardUtils.formatDate(date);
        switch (type) {
            case 0:
                // A begin date is checked only against an end that is already chosen; with no end
                // yet, any begin date is accepted.
                if (activity.endDate != null && date.after(activity.endDate)) {
                    ToastUtils.showToast(activity, "开始时间不能大于结束时间");
                } else {
                    activity.beginDate = date;
                    if (activity.verificationInfo != null) {
                        activity.verificationInfo.setBegin_time(time);
                    }
                    binding.totalText.setText(time);
                }
                break;
            case 1:
                // A date earlier than now is still accepted when it formats to today's date. For
                // example, a date on today whose time has already passed is allowed, while
                // yesterday is rejected.
                if ((date.before(new Date()) && !TextUtils.equals(time, KeyboardUtils.formatDate(new Date())))) {
                    ToastUtils.showToast(activity, "活动结束时间应大于当前时间");
                } else if (activity.beginDate != null && date.before(activity.beginDate)) {
                    ToastUtils.showToast(activity, "开始时间不能大于结束时间");
                } else {
                    activity.endDate = date;
                    if (activity.verificationInfo != null) {
                        activity.verificationInfo.setEnd_time(time);
                    }
                    binding.subtitleText.setText(time);
                }
                break;
            case 2:
                // The use window applies the same begin-versus-end rule as the purchase window,
                // independently of it; a use window outside the purchase window is not checked
                // here.
                if ((activity.useEndDate != null && date.after(activity.useEndDate))) {
                    ToastUtils.showToast(activity, "开始时间不能大于结束时间");
                } else {
                    activity.useBeginDate = date;
                    if (activity.verificationInfo != null) {
                        activity.verificationInfo.setUse_begin_time(time);
                    }
                    binding.useBeginTimeText.setText(time);
                }
                break;
            case 3:
                // The same today-is-allowed rule as type 1, applied to the end of the use window.
                if ((date.before(new Date()) && !TextUtils.equals(time, KeyboardUtils.formatDate(new Date())))) {
                    ToastUtils.showToast(activity, "活动结束时间应大于当前时间");
                } else if (activity.useBeginDate != null && date.before(activity.useBeginDate)) {
                    ToastUtils.showToast(activity, "开始时间不能大于结束时间");
                } else {
                    activity.useEndDate = date;
                    if (activity.verificationInfo != null) {
                        activity.verificationInfo.setUse_end_time(time);
                    }
                    binding.useEndTimeText.setText(time);
                }
                break;
        }
    }

    @Override
    public View createContentView() {
        binding = FormViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.verification_blue));
        loadingDialog = new LoadingDialog(this);
        // The adapter shows pictureList directly; onPictureItemClick relies on its positions
        // matching list indices.
        pictureAdapter = new VoucherPictureAdapter(pictureList, this);
        // Four pictures per grid row.
        binding.itemList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.itemList.setAdapter(pictureAdapter);
    }

    @Override
    public void requestActiveInfo(boolean b) {
        // Builds the presenter over this activity and starts loadAll. This activity implements
        // UploadHttpCallback, so each response arrives in onSuccess and is dispatched by its type.
        presenter = new AccountPresenter(this, this);
        presenter.loadAll();
    }

    @Override
    public void initViews() {
        // Created before any watcher is attached, so the watchers and the detail response have a
        // model to write to.
        verificationInfo = new VerificationInfoModel();
        if (pictureAdapter != null) {
            pictureAdapter.setOnItemClickListener((view, position) -> onPictureItemClick(view, position));
        }
        // Both price fields share one filter instance set to two decimal digits.
        DecimalInputFilter decimalFilter = new DecimalInputFilter();
        decimalFilter.setDecimalDigits(2);
        DecimalInputFilter[] filters = new DecimalInputFilter[]{decimalFilter};
        binding.etVerificationPrice.setFilters(filters);
        binding.etOriginalPrice.setFilters(filters);
        // Each watcher copies the field's whole text into the model after every change, so the
        // model mirrors the screen. The setText calls in handleInfoResponse also pass through
        // these watchers.
        binding.etVerificationName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setName(String.valueOf(s));
                }
            }
        });
        binding.etVerificationSort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setSort(String.valueOf(s));
                }
            }
        });
        binding.etVerificationPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setPrice(String.valueOf(s));
                }
            }
        });
        binding.etOriginalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setCrossed_price(String.valueOf(s));
                }
            }
        });
        binding.etStock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setStock(String.valueOf(s));
                }
            }
        });
        binding.etOnlyBuyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setMax_purchase(String.valueOf(s));
                }
            }
        });
        binding.etVirtuallyBuyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setVirtually_sales(String.valueOf(s));
                }
            }
        });
        binding.etVerificationServicePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setPhone(String.valueOf(s));
                }
            }
        });
        binding.etEffectiveDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verificationInfo != null) {
                    verificationInfo.setLifespan(String.valueOf(s));
                }
            }
        });
        // The return and submit buttons go through ViewClickHelper with the Function1 handlers
        // defined at the end of this class; most other views use this activity's onClick.
        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        TextView textView = binding.tvReturn;
        viewClickHelper.setClickListener(textView, new ReturnClickHandler());
        TextView textView2 = binding.tvSubmit;
        viewClickHelper.setClickListener(textView2, new SubmitClickHandler());

        // The left icon closes the screen without any result, just like the return button.
        binding.leftIcon.setOnClickListener(v -> finish());
        binding.dividerView.setOnClickListener(this);
        // A second watcher on each price field recomputes the discount whenever either price
        // changes, in addition to the watchers above that copy the text into the model.
        binding.etVerificationPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDiscount();
            }
        });
        binding.etOriginalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDiscount();
            }
        });
        // Every view registered here is dispatched by id in onClick.
        binding.detailLayout.setOnClickListener(this);
        binding.dishesLayout.setOnClickListener(this);
        binding.tagsText.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.totalText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.useBeginTimeText.setOnClickListener(this);
        binding.useEndTimeText.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        setHintTexts();
    }

    /**
     * When camera and storage are both already granted, this goes straight to the permission
     * request, which then succeeds at once. Otherwise it first shows the explanation message in a
     * dialog, whose confirm issues the same request through PermissionResultCallback. sourceType 0
     * leads to the gallery; any other value leads to the camera.
     */
    public final void openPictureSource(String message, int sourceType) {
        if (new RxPermissions(this).isGranted("android.permission.CAMERA")
                && new RxPermissions(this).isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            if (sourceType == 0) {
                requestMultiImagePermission();
            } else {
                requestSingleImagePermission();
            }
        } else {
            showPermissionDialog(message, sourceType);
        }
    }

    /**
     * A code of 1 opens the result dialog with empty content, which SubmitResultCallback reads as
     * success. Any other or missing code (optInt defaults to -1) shows the server's info text
     * instead. Unparseable JSON is swallowed, so no dialog appears.
     */
    public final void handleSubmitResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code", -1) == 1) {
                showSubmitMessageDialog("");
            } else {
                String message = jsonObject.optString("info");
                showSubmitMessageDialog(message);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Handles the response to one picture upload. On code 1 the returned pic_id is appended, the
     * head of the queue is dropped and the next picture is processed, so uploads run strictly one
     * after another. On any other code (a missing code reads as 0) the loading dialog is hidden,
     * the server's info is shown, and the failed picture stays at the head of the queue.
     */
    public final void handleUploadResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                JSONObject payload = jsonObject.optJSONObject("data");
                String picId = payload.optString("pic_id");
                uploadedPictureIds.add(picId);
                // The head is removed only after its id is stored, which keeps uploadedPictureIds
                // in the same order as pictureList.
                uploadPictureQueue.remove(0);
                uploadNextPicture();
            } else {
                hideLoading();
                ToastUtils.showToast(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while the activity is finishing or the dialog is already visible, so repeated
     * calls show the dialog only once.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Fills the model and the form from the detail response. Each field is copied only when
     * present, so absent fields keep their current values. labelList must already hold the server
     * tags, otherwise no label is marked and the tag text stays empty; handleTagsResponse provides
     * that order by requesting the detail only after filling it. Any exception, such as malformed
     * JSON or a missing data object, stops the fill at that point with no message.
     */
    public final void handleInfoResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code", -1) == 1) {
                VerificationMessageModel model = new Gson().fromJson(result, VerificationMessageModel.class);
                Number dataType = model.getData().getType();
                if (dataType != null) {
                    int type = dataType.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setType(String.valueOf(type));
                    }
                    // Type 1 is shown as a set meal (套餐); every other value is shown as a voucher
                    // (代金券).
                    if (type == 1) {
                        binding.typeText.setText("套餐");
                    } else {
                        binding.typeText.setText("代金券");
                    }
                }
                Number dataId = model.getData().getId();
                if (dataId != null) {
                    int id = dataId.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setId(String.valueOf(id));
                    }
                }
                String dataName = model.getData().getName();
                if (dataName != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setName(dataName);
                    }
                    binding.etVerificationName.setText(dataName);
                }
                List<VerificationMessageModel.DataBean.ImgUrlBean> list = model.getData().getImg_url();

                for (VerificationMessageModel.DataBean.ImgUrlBean imgUrlBean : list) {
                    // Server pictures are added as type 0 with their id, so a later submit reuses
                    // that id instead of uploading the picture again.
                    pictureList.add(new UploadPictureModel(imgUrlBean.getUrl(), 0, imgUrlBean.getId()));
                }
                if (pictureAdapter != null) {
                    pictureAdapter.notifyDataSetChanged();
                }
                String str = "";
                // Labels found in the detail's tags are marked selected and joined with commas in
                // labelList order. For example, server tags [B, A] with labelList [A, B, C]
                // display "A,B".
                for (VerificationLabelModel labelModel : labelList) {
                    if (model.getData().getTags().contains(labelModel.getLabel())) {
                        labelModel.setLabelClick(true);
                        if (str.length() == 0) {
                            str = labelModel.getLabel();
                        } else {
                            str = str + "," + labelModel.getLabel();
                        }
                    }
                }
                binding.tagsText.setText(str);
                if (verificationInfo != null) {
                    // The model keeps the server's full tag list as JSON, including any tag that
                    // is missing from labelList.
                    verificationInfo.setTags(new Gson().toJson(model.getData().getTags()));
                }
                if (verificationInfo != null) {
                    verificationInfo.setDishes_data(new Gson().toJson(model.getData().getDishes_data()));
                }
                String detail = model.getData().getDetail();
                if (detail != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setDetail(detail);
                    }
                }
                Number sort = model.getData().getSort();
                if (sort != null) {
                    int sortValue = sort.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setSort(String.valueOf(sortValue));
                    }
                    binding.etVerificationSort.setText(String.valueOf(sortValue));
                }
                String price = model.getData().getPrice();
                if (price != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setPrice(price);
                    }
                    binding.etVerificationPrice.setText(price);
                }
                String crossedPrice = model.getData().getCrossed_price();
                if (crossedPrice != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setCrossed_price(crossedPrice);
                    }
                    binding.etOriginalPrice.setText(crossedPrice);
                }
                String discount = model.getData().getDiscount();
                if (discount != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setDiscount(discount);
                    }
                    binding.discountInput.setText(discount);
                }
                Number stock = model.getData().getStock();
                if (stock != null) {
                    int stockValue = stock.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setStock(String.valueOf(stockValue));
                    }
                    binding.etStock.setText(String.valueOf(stockValue));
                }
                Number maxPurchase = model.getData().getMax_purchase();
                if (maxPurchase != null) {
                    int maxPurchaseValue = maxPurchase.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setMax_purchase(String.valueOf(maxPurchaseValue));
                    }
                    binding.etOnlyBuyNumber.setText(String.valueOf(maxPurchaseValue));
                }
                Number virtuallySales = model.getData().getVirtually_sales();
                if (virtuallySales != null) {
                    int virtuallySalesValue = virtuallySales.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setVirtually_sales(String.valueOf(virtuallySalesValue));
                    }
                    binding.etVirtuallyBuyNumber.setText(String.valueOf(virtuallySalesValue));
                }
                String beginTime = model.getData().getBegin_time();
                if (beginTime != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setBegin_time(beginTime);
                    }
                    binding.totalText.setText(beginTime);
                    // Each loaded date is parsed back into a Date, so later picker and submit
                    // checks compare against the loaded window.
                    beginDate = KeyboardUtils.parseDate(verificationInfo != null ? verificationInfo.getBegin_time() : null, "yyyy-MM-dd");
                }
                String endTime = model.getData().getEnd_time();
                if (endTime != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setEnd_time(endTime);
                    }
                    binding.subtitleText.setText(endTime);
                    endDate = KeyboardUtils.parseDate(verificationInfo != null ? verificationInfo.getEnd_time() : null, "yyyy-MM-dd");
                }
                Number useTimeType = model.getData().getUse_time_type();
                if (useTimeType != null) {
                    int useTimeTypeValue = useTimeType.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setUse_time_type(String.valueOf(useTimeTypeValue));
                    }
                    // Use time type 1 means a fixed use window: its dates are loaded and the date
                    // section is shown. Any other value shows the days-valid section instead, but
                    // only when a lifespan is present.
                    if (useTimeTypeValue == 1) {
                        String useBeginTime = model.getData().getUse_begin_time();
                        if (useBeginTime != null) {
                            if (verificationInfo != null) {
                                verificationInfo.setUse_begin_time(useBeginTime);
                            }
                            binding.useBeginTimeText.setText(useBeginTime);
                            useBeginDate = KeyboardUtils.parseDate(useBeginTime, "yyyy-MM-dd");
                        }
                        String useEndTime = model.getData().getUse_end_time();
                        if (useEndTime != null) {
                            if (verificationInfo != null) {
                                verificationInfo.setUse_end_time(useEndTime);
                            }
                            binding.useEndTimeText.setText(useEndTime);
                            useEndDate = KeyboardUtils.parseDate(useEndTime, "yyyy-MM-dd");
                        }
                        binding.rightIcon.setImageResource(R.mipmap.ic_agree_unchecked);
                        binding.scanIcon.setImageResource(R.mipmap.ic_agree_checked);
                        binding.summaryLayout.setVisibility(View.GONE);
                        binding.searchLayout.setVisibility(View.VISIBLE);
                    } else {
                        Number lifespan = model.getData().getLifespan();
                        if (lifespan != null) {
                            int lifespanValue = lifespan.intValue();
                            if (verificationInfo != null) {
                                verificationInfo.setLifespan(String.valueOf(lifespanValue));
                            }
                            binding.etEffectiveDay.setText(String.valueOf(lifespanValue));
                            binding.summaryLayout.setVisibility(View.VISIBLE);
                            binding.searchLayout.setVisibility(View.GONE);
                            binding.rightIcon.setImageResource(R.mipmap.ic_agree_checked);
                            binding.scanIcon.setImageResource(R.mipmap.ic_agree_unchecked);
                        }
                    }
                }
                String phone = model.getData().getPhone();
                if (phone != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setPhone(phone);
                    }
                    binding.etVerificationServicePhone.setText(phone);
                }
                String know = model.getData().getKnow();
                if (know != null) {
                    if (verificationInfo != null) {
                        verificationInfo.setKnow(know);
                    }
                }
                Number grounding = model.getData().getGrounding();
                if (grounding != null) {
                    int groundingValue = grounding.intValue();
                    if (verificationInfo != null) {
                        verificationInfo.setGrounding(String.valueOf(groundingValue));
                    }
                    // Grounding "1" shows the ic_close_delete icon and any other value the grey
                    // switch icon, matching the toggle in onClick.
                    if (TextUtils.equals(verificationInfo != null ? verificationInfo.getGrounding() : null, "1")) {
                        binding.closeIcon.setImageResource(R.mipmap.ic_close_delete);
                    } else {
                        binding.closeIcon.setImageResource(R.mipmap.ic_switch_off_gray);
                    }
                }
                // The visibility of dividerView and stateView follows the process status. Status 0
                // with grounding 1, or status 1 with time type 2, shows dividerView. Status 0 with
                // grounding 0, status 1 with time type 1 or 3, and status 2 show stateView. Any
                // other combination keeps the visibility the layout already had.
                Integer processStatus = model.getData().getProcess_status();
                if (processStatus != null && processStatus == 0) {
                    Integer groundingState = model.getData().getGrounding();
                    if (groundingState != null && groundingState == 1) {
                        binding.dividerView.setVisibility(View.VISIBLE);
                        binding.stateView.setVisibility(View.GONE);
                    }
                }
                if (processStatus != null && processStatus == 0) {
                    Integer groundingState = model.getData().getGrounding();
                    if (groundingState != null && groundingState == 0) {
                        binding.dividerView.setVisibility(View.GONE);
                        binding.stateView.setVisibility(View.VISIBLE);
                    }
                }
                if (processStatus != null && processStatus == 1) {
                    Integer timeType = model.getData().getTime_type();
                    if ((timeType != null && timeType == 1) || (timeType != null && timeType == 3)) {
                        binding.dividerView.setVisibility(View.GONE);
                        binding.stateView.setVisibility(View.VISIBLE);
                    }
                }
                if (processStatus != null && processStatus == 1) {
                    Integer timeType = model.getData().getTime_type();
                    if (timeType != null && timeType == 2) {
                        binding.dividerView.setVisibility(View.VISIBLE);
                        binding.stateView.setVisibility(View.GONE);
                    }
                }
                if (processStatus != null && processStatus == 2) {
                    binding.dividerView.setVisibility(View.GONE);
                    binding.stateView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: it dismisses only a visible dialog, and only while the activity is
        // not finishing.
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Appends every server tag as an unselected label, then requests the detail if the screen was
     * opened with a verificationId. That order lets handleInfoResponse find the labels it has to
     * mark. Unparseable JSON or a failing code means neither the tags nor the detail are loaded.
     */
    public final void handleTagsResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code", -1) == 1) {
                VerificationTagModel model = new Gson().fromJson(result, VerificationTagModel.class);
                List<String> tagsList = model.getData().getTagsList();

                for (String tag : tagsList) {
                    labelList.add(new VerificationLabelModel(tag, false));
                }
                String verificationId = getIntent().getStringExtra("verificationId");
                if (verificationId != null) {
                    if (presenter != null) {
                        presenter.loadDetail(verificationId);
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Recomputes the discount from the two price fields. It returns silently while either field is
     * empty. Text that fails to parse leaves both values at 0.0 and, like an explicit 0, only
     * shows a toast. When the price exceeds the crossed price, for example 60 against 50, the
     * discount text is cleared but the model keeps its previous discount. Otherwise divide2,
     * multiply2 by 10 and formatTwoDecimals produce the text written to both the field and the
     * model.
     */
    public final void updateDiscount() {
        if (TextUtils.isEmpty(binding.etVerificationPrice.getText().toString()) || TextUtils.isEmpty(binding.etOriginalPrice.getText().toString())) {
            return;
        }
        double price = 0.0;
        double crossedPrice = 0.0;
        try {
            price = Double.valueOf(binding.etVerificationPrice.getText().toString()).doubleValue();
            crossedPrice = Double.valueOf(binding.etOriginalPrice.getText().toString()).doubleValue();
        } catch (Exception exception) {
        }
        if ((price == 0.0) || (crossedPrice == 0.0)) {
            ToastUtils.showToast(this, "请输入正确的折扣后价格");
            return;
        }
        if (price > crossedPrice) {
            binding.discountInput.setText("");
            return;
        }
        String discount = DecimalMath.formatTwoDecimals(DecimalMath.multiply2(DecimalMath.divide2(price, crossedPrice), 10.0));
        binding.discountInput.setText(discount);
        if (verificationInfo != null) {
            verificationInfo.setDiscount(discount);
        }
    }

    /**
     * Each hint comes from a string resource and is passed through String.format with no
     * arguments. That turns escapes such as %% into %, and it would throw on any placeholder that
     * needs an argument. The result is then rendered as HTML, so markup in the resource shows
     * styled.
     */
    public final void setHintTexts() {
        TextView textView = binding.typeHintText;
        String hint = getString(R.string.format_verification_type_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView.setText(Html.fromHtml(hint));
        TextView textView2 = binding.nameHintText;
        hint = getString(R.string.format_verification_name_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView2.setText(Html.fromHtml(hint));
        TextView textView3 = binding.imageHintText;
        hint = getString(R.string.format_verification_image_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView3.setText(Html.fromHtml(hint));
        TextView textView4 = binding.labelHintText;
        hint = getString(R.string.format_verification_label_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView4.setText(Html.fromHtml(hint));
        TextView textView5 = binding.infoHintText;
        hint = getString(R.string.format_verification_info_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView5.setText(Html.fromHtml(hint));
        TextView textView6 = binding.sortHintText;
        hint = getString(R.string.format_verification_sort_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView6.setText(Html.fromHtml(hint));
        TextView textView7 = binding.priceHintText;
        hint = getString(R.string.format_verification_price_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView7.setText(Html.fromHtml(hint));
        TextView textView8 = binding.originalPriceHintText;
        hint = getString(R.string.format_verification_original_price_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView8.setText(Html.fromHtml(hint));
        TextView textView9 = binding.stockHintText;
        hint = getString(R.string.format_verification_stock_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView9.setText(Html.fromHtml(hint));
        TextView textView10 = binding.onlyBuyNumberHintText;
        hint = getString(R.string.format_verification_only_buy_number_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView10.setText(Html.fromHtml(hint));
        TextView textView11 = binding.virtuallyBuyNumberHintText;
        hint = getString(R.string.format_verification_virtually_buy_number_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView11.setText(Html.fromHtml(hint));
        TextView textView12 = binding.dateText;
        hint = getString(R.string.format_verification_date_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView12.setText(Html.fromHtml(hint));
        TextView textView13 = binding.noteText;
        hint = getString(R.string.format_verification_use_note_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView13.setText(Html.fromHtml(hint));
        TextView textView14 = binding.servicePhoneHintText;
        hint = getString(R.string.format_verification_phone_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView14.setText(Html.fromHtml(hint));
        TextView textView15 = binding.upHintText;
        hint = getString(R.string.format_verification_up_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView15.setText(Html.fromHtml(hint));
        TextView textView16 = binding.explainHintText;
        hint = getString(R.string.format_verification_explain_hint);
        hint = String.format(hint, Arrays.copyOf(new Object[0], 0));
        textView16.setText(Html.fromHtml(hint));
    }

    @Override
    public void onError() {
        // Any failed request only shows a retry toast; the upload queue and the loading dialog are
        // left as they are.
        ToastUtils.showToast(this, "请求异常，请重试");
    }

    /**
     * Both request methods ask for camera and storage together. RxPermissions emits one boolean,
     * true only when every requested permission is granted, and it is passed on to the matching
     * picker step.
     */
    public final void requestMultiImagePermission() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> onMultiImagePermission(this, aBoolean));
    }

    public final void requestSingleImagePermission() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> onSingleImagePermission(this, aBoolean));
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // Routes each response by its HttpModel type: 0 is a picture upload, 1 the submit, 2 the
        // detail and 3 the tag list. A null model or any other type is ignored.
        Integer requestType = httpModel != null ? httpModel.getType() : null;
        if (requestType != null && requestType == 0) {
            String result = httpModel.getResult();
            handleUploadResponse(result);
        } else if (requestType != null && requestType == 1) {
            String result = httpModel.getResult();
            handleSubmitResponse(result);
        } else if (requestType != null && requestType == 2) {
            String result = httpModel.getResult();
            handleInfoResponse(result);
        } else if (requestType != null && requestType == 3) {
            String result = httpModel.getResult();
            handleTagsResponse(result);
        }
    }

    /**
     * Opens the tag dialog over labelList. On confirm, the selected labels are joined with commas
     * for display and stored in the model as a JSON array of their names, in list order.
     */
    public final void showLabelPicker() {
        VerificationLabelListDialogFragment labelDialog = new VerificationLabelListDialogFragment(labelList);
        labelDialog.setCancelableOnTouchOutside(true).setCallback(new VerificationLabelListDialogFragment.OnConfirmListener() {

            @Override
            public void onConfirm(List<VerificationLabelModel> verificationLabelList) {
                StringBuilder labelText = new StringBuilder();
                ArrayList<String> selectedLabels = new ArrayList<>();
                for (VerificationLabelModel verificationLabelModel : verificationLabelList) {
                    if (verificationLabelModel.isLabelClick()) {
                        if (TextUtils.isEmpty(labelText)) {
                            labelText = new StringBuilder(verificationLabelModel.getLabel());
                        } else {
                            labelText.append(",").append(verificationLabelModel.getLabel());
                        }
                        selectedLabels.add(verificationLabelModel.getLabel());
                    }
                }
                // More than three selections, for example four, only shows a toast and leaves
                // labelList, the tag text and the model unchanged.
                if (selectedLabels.size() > 3) {
                    ToastUtils.showToast(EditVerificationActivity.this, "最多只能选三个标签");
                    return;
                }
                labelList = verificationLabelList;
                binding.tagsText.setText(labelText.toString());
                if (verificationInfo != null) {
                    verificationInfo.setTags(new Gson().toJson(selectedLabels));
                }
            }
        }).show(getSupportFragmentManager(), "VerificationLabelListDialog");
    }

    /**
     * Index 0 opens the gallery and index 1 the camera, both behind the permission flow. Index 2
     * opens the dish picture screen with request code 1003, and onActivityResult adds that result
     * as a server picture. Any other index does nothing.
     */
    public final void showPictureSourceDialog() {
        PictureSelectDialogFragment pictureDialog = new PictureSelectDialogFragment();
        pictureDialog.withCanceledOnTouchOutside(true).withListener(new IntCallback() {
            @Override
            public void onSelected(int index) {
                if (index == 0) {
                    openPictureSource("我们将申请相机和相册还有存储的使用权限用于上传商品图片", 0);
                } else if (index != 1) {
                    if (index == 2) {
                        DishPictureActivity.DishPictureStarter launcher = DishPictureActivity.starter;
                        startActivityForResult(launcher.createIntent(EditVerificationActivity.this, ""), 1003);
                    }
                } else {
                    openPictureSource("我们将申请相机和相册还有存储的使用权限用于上传商品图片", 1);
                }
            }
        }).show(getSupportFragmentManager(), "pictureSelectDialog");
    }

    public final void showPermissionDialog(String message, int sourceType) {
        // The dialog cannot be dismissed by touching outside; only its confirm leads to the
        // permission request.
        new DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false)
                .setCallback(new PermissionResultCallback(sourceType, this))
                .show(getSupportFragmentManager(), "requestPermissionDialog");
    }

    public final void showSubmitMessageDialog(final String message) {
        // The same message goes to the dialog and to SubmitResultCallback, where empty text means
        // the submit succeeded.
        SubmitRenewQualificationHintMessageFragment submitDialog = new SubmitRenewQualificationHintMessageFragment(message);
        submitDialog.setCancelOnOutside(true).setCallback(new SubmitResultCallback(message, this))
                .show(getSupportFragmentManager(), "submitMessageDialog");
    }

    /**
     * The rich-text detail (result code 1001), the dishes data (1002) and the purchase notice
     * (1004) are matched on the result code the child screen sets. The dish picture is matched on
     * request code 1003 and appended as a type 0 picture with its server id. Every branch ignores
     * a null data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && data != null) {
            if (verificationInfo != null) {
                verificationInfo.setDetail(data.getStringExtra("richText"));
            }
        }
        if (resultCode == 1002 && data != null) {
            if (verificationInfo != null) {
                verificationInfo.setDishes_data(data.getStringExtra("verificationInfo"));
            }
        }
        if (requestCode == 1003 && data != null) {
            pictureList.add(new UploadPictureModel(data.getStringExtra("imageurl"), 0, data.getStringExtra("id")));
            if (pictureAdapter != null) {
                pictureAdapter.notifyDataSetChanged();
            }
        }
        if (resultCode == 1004 && data != null) {
            if (verificationInfo != null) {
                verificationInfo.setKnow(data.getStringExtra("richText"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id through nested checks, where each level returns once it matches.
        // The innermost level handles footerLayout; any view matching none of the ids, including
        // dividerView, which is also registered here, does nothing.
        Integer vId = v != null ? v.getId() : null;
        if (vId == null || vId.intValue() != binding.dishesLayout.getId()) {
            if (vId == null || vId.intValue() != binding.detailLayout.getId()) {
                if (vId == null || vId.intValue() != binding.bottomLayout.getId()) {
                    if (vId == null || vId.intValue() != binding.contentLayout.getId()) {
                        if (vId == null || vId.intValue() != binding.totalText.getId()) {
                            if (vId == null || vId.intValue() != binding.subtitleText.getId()) {
                                if (vId == null || vId.intValue() != binding.useBeginTimeText.getId()) {
                                    if (vId == null || vId.intValue() != binding.useEndTimeText.getId()) {
                                        if (vId == null || vId.intValue() != binding.tagsText.getId()) {
                                            if (vId == null || vId.intValue() != binding.closeIcon.getId()) {
                                                if (vId != null && vId.intValue() == binding.footerLayout.getId()) {
                                                    VerificationKnowRichTextActivity.Launcher launcher2 = VerificationKnowRichTextActivity.launcher;
                                                    // The purchase notice editor starts from the current
                                                    // notice; onActivityResult stores the edited notice
                                                    // only under result code 1004.
                                                    startActivityForResult(launcher2.createIntent(this, verificationInfo != null ? verificationInfo.getKnow() : null), 1001);
                                                    return;
                                                }
                                                return;
                                            }
                                            // Toggles grounding: "0" becomes "1", while "1" or an
                                            // unset value becomes "0"; the icon follows the new
                                            // value.
                                            if (TextUtils.equals(verificationInfo != null ? verificationInfo.getGrounding() : null, "0")) {
                                                if (verificationInfo != null) {
                                                    verificationInfo.setGrounding("1");
                                                }
                                                binding.closeIcon.setImageResource(R.mipmap.ic_close_delete);
                                                return;
                                            } else {
                                                if (verificationInfo != null) {
                                                    verificationInfo.setGrounding("0");
                                                }
                                                binding.closeIcon.setImageResource(R.mipmap.ic_switch_off_gray);
                                                return;
                                            }
                                        }
                                        // The tagsText view opens the label picker.
                                        showLabelPicker();
                                        return;
                                    }
                                    // Each date field opens the picker at its currently chosen
                                    // date, with the type that onDatePicked uses to decide which
                                    // window and which end it updates.
                                    showDatePicker("请输入结束时间", 3, this.useEndDate);
                                    return;
                                }
                                showDatePicker("请输入开始时间", 2, this.useBeginDate);
                                return;
                            }
                            showDatePicker("请输入结束时间", 1, this.endDate);
                            return;
                        }
                        showDatePicker("请输入开始时间", 0, this.beginDate);
                        return;
                    }
                    // contentLayout selects use time type 2, a days-valid period: its input is
                    // shown and the date range hidden. validateAndSubmit then checks the lifespan
                    // instead of the use dates.
                    if (verificationInfo != null) {
                        verificationInfo.setUse_time_type("2");
                    }
                    binding.scanIcon.setImageResource(R.mipmap.ic_agree_unchecked);
                    binding.rightIcon.setImageResource(R.mipmap.ic_agree_checked);
                    binding.searchLayout.setVisibility(View.GONE);
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // bottomLayout selects use time type 1, a fixed use window, showing its date
                // fields and hiding the days-valid input.
                if (verificationInfo != null) {
                    verificationInfo.setUse_time_type("1");
                }
                binding.scanIcon.setImageResource(R.mipmap.ic_agree_checked);
                binding.rightIcon.setImageResource(R.mipmap.ic_agree_unchecked);
                binding.searchLayout.setVisibility(View.VISIBLE);
                binding.summaryLayout.setVisibility(View.GONE);
                return;
            }
            VerificationRichTextActivity.Companion companion3 = VerificationRichTextActivity.Companion;
            // The detail editor opens with request code 1001; onActivityResult stores its text
            // only under result code 1001.
            startActivityForResult(companion3.createIntent(this, verificationInfo != null ? verificationInfo.getDetail() : null), 1001);
            return;
        }
        VerificationInfoActivity.Launcher launcher = VerificationInfoActivity.launcher;
        // The dishes editor receives the current dishes JSON; onActivityResult stores the returned
        // data under result code 1002.
        startActivityForResult(launcher.createIntent(this, verificationInfo != null ? verificationInfo.getDishes_data() : null), 1002);
    }

    /**
     * Hides the keyboard, then opens a picker that shows only year, month and day columns, with no
     * range limit. It starts at the given date, or at now when that date is null. The chosen date
     * goes to onDatePicked with the same type, which validates it.
     */
    public final void showDatePicker(String title, final int type, Date time) {
        KeyboardUtils.hideKeyboard(this);
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTime(time);
        }
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, view) -> onDatePicked(type, this, date, view));
        builder.setType(new boolean[]{true, true, true, false, false, false}).setTitleText("选择时间")
                .setCancelText("取消").setSubmitText("确定").setTitleColor(getResources().getColor(R.color.app_button_orange))
                .setSubmitColor(getResources().getColor(R.color.primary)).setCancelColor(getResources().getColor(R.color.hint_text_gray))
                .setTitleSize(14).setSubCalSize(14).setRangDate(null, null).setOutSideCancelable(false).isCyclic(false).setLineSpacingMultiplier(2.0f).setDividerColor(getResources().getColor(R.color.accent_red))
                .setTextColorCenter(Color.BLACK).setContentTextSize(16).setDate(calendar).setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white)).setLabel("年", "月", "日", (String) null, (String) null, (String) null)
                .isDialog(false).build().show();
    }

    /**
     * Checks the model field by field, in form order, and stops at the first problem with a toast
     * naming it. Only the picture count is read from pictureList; every other check reads model
     * strings, so text typed into the fields counts as soon as the watchers copy it. On success,
     * the queue is rebuilt from pictureList and the picture uploads begin.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getType() : null)) {
            ToastUtils.showToast(this, "请完善套餐类型");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getName() : null)) {
            ToastUtils.showToast(this, "请完善套餐名称");
            return;
        }
        if (this.pictureList.size() == 0) {
            ToastUtils.showToast(this, "请完善套餐图片");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getDishes_data() : null)) {
            ToastUtils.showToast(this, "请完善套餐详情");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getSort() : null)) {
            ToastUtils.showToast(this, "请完善套餐排序");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getPrice() : null)) {
            ToastUtils.showToast(this, "请完善套餐价格");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getCrossed_price() : null)) {
            ToastUtils.showToast(this, "请完善套餐划线价");
            return;
        }

        try {
            // Both prices must parse as numbers and the crossed price must be strictly higher. For
            // example, 30 against 30 is rejected, and 30 against 35.5 passes.
            Double price = verificationInfo != null ? StringsKt.toDoubleOrNull(verificationInfo.getPrice()) : null;
            Double crossedPrice = verificationInfo != null ? StringsKt.toDoubleOrNull(verificationInfo.getCrossed_price()) : null;
            if ((price == null) || (crossedPrice == null)) {
                ToastUtils.showToast(this, "请完善套餐价格");
                return;
            } else if (crossedPrice <= price) {
                ToastUtils.showToast(this, "划线价不能小于等于套餐价");
                return;
            }
        } catch (Exception exception) {
            ToastUtils.showToast(this, "请完善套餐价格");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getStock() : null)) {
            ToastUtils.showToast(this, "请完善套餐库存");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getMax_purchase() : null)) {
            ToastUtils.showToast(this, "请完善套餐最大购买数量");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getVirtually_sales() : null)) {
            ToastUtils.showToast(this, "请完善套餐虚拟销量");
            return;
        }
        // Passing this check means end_time is set, and every path in this class that sets
        // end_time also assigns endDate, which the next statement dereferences.
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getBegin_time() : null)
                || TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getEnd_time() : null)) {
            ToastUtils.showToast(this, "请完善套餐购买日期");
            return;
        }
        // an end date of today still counts as valid
        boolean isEndTimeValid = !endDate.before(new Date())
                || TextUtils.equals(verificationInfo != null ? verificationInfo.getEnd_time() : null, KeyboardUtils.formatDate(new Date()));
        if (!isEndTimeValid) {
            ToastUtils.showToast(this, "活动结束时间应大于当前时间");
            return;
        }
        // The use window is checked only for use time type 1, and the lifespan only for type 2.
        // With no type chosen, neither check runs.
        if (TextUtils.equals(verificationInfo != null ? verificationInfo.getUse_time_type() : null, "1")) {
            if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getUse_begin_time() : null)
                    || TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getUse_end_time() : null)) {
                ToastUtils.showToast(this, "请完善套餐使用时间");
                return;
            }
            boolean isUseTimeValid = !useEndDate.before(new Date())
                    || TextUtils.equals(verificationInfo != null ? verificationInfo.getUse_end_time() : null, KeyboardUtils.formatDate(new Date()));
            if (!isUseTimeValid) {
                ToastUtils.showToast(this, "活动结束时间应大于当前时间");
                return;
            }
        }
        if (TextUtils.equals(verificationInfo != null ? verificationInfo.getUse_time_type() : null, "2")) {
            if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getLifespan() : null)) {
                ToastUtils.showToast(this, "请完善套餐有效期");
                return;
            }
            // The lifespan must be a whole number of at most 150 days. For example, 150 passes,
            // while 151 or "7.5" fail.
            if (StringsKt.toIntOrNull(verificationInfo != null ? verificationInfo.getLifespan() : null) == null) {
                ToastUtils.showToast(this, "有效期格式异常");
                return;
            } else if (StringsKt.toIntOrNull(verificationInfo != null ? verificationInfo.getLifespan() : null).intValue() > 150) {
                ToastUtils.showToast(this, "有效期不能大于150天");
                return;
            }
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getPhone() : null)) {
            ToastUtils.showToast(this, "请完善客服电话");
            return;
        }
        if (TextUtils.isEmpty(verificationInfo != null ? verificationInfo.getKnow() : null)) {
            ToastUtils.showToast(this, "请完善购买须知");
            return;
        }
        // Clearing both lists first makes every submit, including a retry after a failed upload,
        // start from the first picture and upload every local picture again.
        this.uploadPictureQueue.clear();
        this.uploadedPictureIds.clear();
        this.uploadPictureQueue.addAll(this.pictureList);
        uploadNextPicture();
    }

    /**
     * Processes the head of the queue. A type 1 local picture is uploaded, and the chain resumes
     * in handleUploadResponse. Any other type already has a server id, which is appended directly
     * before recursing. Once the queue is empty, the ids go into the model's img field as a JSON
     * array and the model is submitted. For example, [server 12, local, server 15] leads to one
     * upload and img ["12", new id, "15"].
     */
    public final void uploadNextPicture() {
        if (this.uploadPictureQueue.size() == 0) {
            if (this.verificationInfo != null) {
                this.verificationInfo.setImg(new Gson().toJson(this.uploadedPictureIds));
            }
            if (this.presenter != null) {
                AccountPresenter accountPresenter = this.presenter;
                VerificationInfoModel verificationInfoModel = this.verificationInfo;
                accountPresenter.submitVerification(verificationInfoModel);
            }
        } else if (this.uploadPictureQueue.get(0).getType() == 1) {
            if (this.presenter != null) {
                this.presenter.uploadFile(this.uploadPictureQueue.get(0).getPicturePath());
            }
        } else {
            List<String> list = this.uploadedPictureIds;
            String id = this.uploadPictureQueue.get(0).getId();
            list.add(id);
            this.uploadPictureQueue.remove(0);
            uploadNextPicture();
        }
    }

    public void onFinish() {
    }

    public static final class IntentFactory {
        public IntentFactory() {
        }

        /**
         * The extra is added only for a non-null id, so a null id opens the form with no detail
         * request.
         */
        public final Intent createIntent(Context context, String verificationId) {
            Intent intent = new Intent(context, EditVerificationActivity.class);
            if (verificationId != null) {
                intent.putExtra("verificationId", verificationId);
            }
            return intent;
        }
    }

    /**
     * Kotlin Function1 adapter that ViewClickHelper.setClickListener takes. invoke casts its
     * argument to View, closes the screen without a result and returns Unit.
     */
    private final class ReturnClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
        public ReturnClickHandler() {
            super(1);
        }

        public final void handleClick(View view) {
            EditVerificationActivity.this.finish();
        }

        @Override
        public Object invoke(Object p1) {
            handleClick((View) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same adapter shape for the submit button: each click starts validateAndSubmit.
     */
    private final class SubmitClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
        public SubmitClickHandler() {
            super(1);
        }

        public final void handleClick(View view) {
            EditVerificationActivity.this.validateAndSubmit();
        }

        @Override
        public Object invoke(Object p1) {
            handleClick((View) p1);
            return Unit.INSTANCE;
        }
    }

}
