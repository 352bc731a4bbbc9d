/*
 * Shows and edits a store's settings screen. requestActiveInfo creates a StatusPresenter from this
 * activity and starts its status, list and count loads. Responses arrive in onSuccess, which sends
 * each one by its numeric type to a method that parses the JSON, keeps the result in fields such
 * as storeSetting or storeCode, and redraws the switches and labels. Tapping a switch sends the
 * flipped value through presenter.updateStatus and leaves the icon alone, so the screen changes
 * only when a later response is applied. The binding from createContentView and the presenter must
 * exist before the views, the parsers or a click use them, and onResume reloads the list and
 * count.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ActivityStoreSetBinding;
import app.dialog.LoadingDialog;
import suspendwindow.EventDispatcher;
import http.HttpCallback;
import popup.PopupBuilder;
import app.presenter.StatusPresenter;
import statusbar.StatusBarUtils;
import toast.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreSettingModel;
import com.weltavel.towncashierdesk.model.WorkTimeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.EditStoreSettingDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SaveStoreCodeDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.util.Iterator;

public final class StoreSetActivity extends KtMvpBaseActivity implements View.OnClickListener, HttpCallback<HttpModel> {

    /**
     * Static holder for createIntent, which builds the Intent carrying the renewStatus extra that
     * initViews turns into a status label.
     */
    public static final Companion companion=new Companion(null);
    /**
     * Last successfully parsed settings response. It stays null until applyStoreSettings or
     * applyStoreSettingDetail parses a code-1 body, and the toggle handlers and showEditDialog do
     * nothing while it, or its data, is null.
     */
    public StoreSettingModel storeSetting;
    /**
     * Phone number passed to ModifySecurePhoneNumberActivity. It starts as an empty string and is
     * replaced only when a settings response carries a non-empty auth_phone, so it never becomes
     * null.
     */
    public String authPhone;
    /**
     * URL handed to the save dialog. initViews first reads it from the "store" MMKV under
     * "userScanCode", and parseStoreCodeUrl overwrites it when a store-code response succeeds.
     */
    public String storeCode;

    /**
     * Most recent hint popup; each showHintPopup call builds a new one and replaces this
     * reference.
     */
    public PopupBuilder hintPopup;
    /**
     * MMKV instance opened in initViews. applyStoreSettings writes the work status into it and
     * asserts it is non-null first.
     */
    public MMKV storeKv;
    /**
     * Raw "renewStatus" Intent extra. It is null when the Intent has no such extra, and then
     * initViews leaves the status label as laid out.
     */
    public String renewStatus;
    /**
     * Created in initViews. showLoading and hideLoading skip all work while it is still null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created in requestActiveInfo. The click handlers, applyStoreSettingDetail and
     * EditResultListener assert it is non-null, so using any of them before requestActiveInfo
     * throws.
     */
    public StatusPresenter presenter;
    /**
     * View binding created in createContentView. Every read below checks it and throws an
     * UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public ActivityStoreSetBinding binding;


    public StoreSetActivity() {
        // authPhone starts as an empty string rather than null, so the secure-phone click has a
        // String to pass even before any settings arrive.
        this.authPhone = "";
    }

    /**
     * Static accessor that EditResultListener uses to reach the presenter. It returns null until
     * requestActiveInfo has run.
     */
    public static final StatusPresenter getPresenter(StoreSetActivity activity) {
        return activity.presenter;
    }

    @Override
    public View createContentView() {
        // The binding is stored before its root is returned, so initViews and every handler read
        // the same view instances that become the content view.
        binding = ActivityStoreSetBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void requestActiveInfo(boolean param) {
        // Each call builds a new presenter from this activity, replacing any earlier one, and then
        // starts loadStatus, loadList and loadCount in that order. The boolean parameter is not
        // read.
        this.presenter = new StatusPresenter(this, this);
        StatusPresenter statusPresenter = this.presenter;
        StatusPresenter t = statusPresenter;
        if (t != null) {
            t.loadStatus();
        }
        StatusPresenter t2 = this.presenter;
        if (t2 != null) {
            t2.loadList();
        }
        StatusPresenter t3 = this.presenter;
        if (t3 != null) {
            t3.loadCount();
        }
    }

    @Override
    public void initViews() {
        // Opens the MMKV store with ID "store" in mode 2, MMKV's multi-process mode. The saved
        // "userScanCode" seeds storeCode, so the save dialog can open before any store-code
        // response arrives.
        storeKv = MMKV.mmkvWithID("store", 2);
        storeCode = storeKv != null ? storeKv.decodeString("userScanCode") : null;
        renewStatus = getIntent().getStringExtra("renewStatus");
        String str = renewStatus;
        if (str != null) {
            // Switches on String.hashCode and then confirms with equals. "0" to "5" hash to their
            // character codes 48 to 53, and "-1" hashes to 45 * 31 + 49 = 1444. Any other value
            // leaves tvStoreStatus as laid out.
            switch (str.hashCode()) {
                case 48:
                    if (str.equals("0")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        // throwUninitializedPropertyAccessException always throws, so the null
                        // assignment after it never runs. Every binding read in this class repeats
                        // this guard.
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("待小镇审核");
                        break;
                    }
                    break;
                case 49:
                    if (str.equals("1")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("待总部审核");
                        break;
                    }
                    break;
                case 50:
                    if (str.equals("2")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("已通过");
                        break;
                    }
                    break;
                case 51:
                    if (str.equals("3")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("已驳回");
                        break;
                    }
                    break;
                case 52:
                    if (str.equals("4")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("已过期");
                        break;
                    }
                    break;
                // Values "3" and "5" both set the same label.
                case 53:
                    if (str.equals("5")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("已驳回");
                        break;
                    }
                    break;
                // "-1" is the only two-character status handled; its hash, 1444, is worked out at
                // the switch.
                case 1444:
                    if (str.equals("-1")) {
                        ActivityStoreSetBinding statusBinding = binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            statusBinding = null;
                        }
                        statusBinding.tvStoreStatus.setText("请认证");
                        break;
                    }
                    break;
            }
        }
        // The loading dialog is created here, so showLoading and hideLoading calls made before
        // initViews do nothing.
        this.loadingDialog = new LoadingDialog(this);
        ActivityStoreSetBinding autoPostBinding = binding;
        if (autoPostBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            autoPostBinding = null;
        }
        // This activity is the listener for every tappable control, and onClick tells them apart
        // by view ID.
        autoPostBinding.ivDishAutoPost.setOnClickListener(this);
        ActivityStoreSetBinding storeCodeBinding = binding;
        if (storeCodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storeCodeBinding = null;
        }
        storeCodeBinding.btnStoreCode.setOnClickListener(this);
        ActivityStoreSetBinding printerBinding = binding;
        if (printerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            printerBinding = null;
        }
        printerBinding.itemPrinter.setOnClickListener(this);
        ActivityStoreSetBinding renewBinding = binding;
        if (renewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            renewBinding = null;
        }
        renewBinding.itemRenewQualification.setOnClickListener(this);
        ActivityStoreSetBinding dishOpenBinding = binding;
        if (dishOpenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dishOpenBinding = null;
        }
        dishOpenBinding.ivDishOpen.setOnClickListener(this);
        ActivityStoreSetBinding selfPickupBinding = binding;
        if (selfPickupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selfPickupBinding = null;
        }
        selfPickupBinding.ivSelfPickup.setOnClickListener(this);
        ActivityStoreSetBinding preOrderBinding = binding;
        if (preOrderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preOrderBinding = null;
        }
        preOrderBinding.ivPreOrder.setOnClickListener(this);
        ActivityStoreSetBinding securePhoneBinding = binding;
        if (securePhoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            securePhoneBinding = null;
        }
        securePhoneBinding.itemSecurePhone.setOnClickListener(this);
        ActivityStoreSetBinding authPhoneBinding = binding;
        if (authPhoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            authPhoneBinding = null;
        }
        authPhoneBinding.tvAuthPhone.setOnClickListener(this);
        ActivityStoreSetBinding workTimeItemBinding = binding;
        if (workTimeItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            workTimeItemBinding = null;
        }
        workTimeItemBinding.itemWorkTime.setOnClickListener(this);
        ActivityStoreSetBinding mealTimeItemBinding = binding;
        if (mealTimeItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mealTimeItemBinding = null;
        }
        mealTimeItemBinding.itemMealTime.setOnClickListener(this);
        ActivityStoreSetBinding storeInfoBinding = binding;
        if (storeInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storeInfoBinding = null;
        }
        storeInfoBinding.itemStoreInfo.setOnClickListener(this);
        ActivityStoreSetBinding unbindWechatBinding = binding;
        if (unbindWechatBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            unbindWechatBinding = null;
        }
        unbindWechatBinding.itemUnbindWechat.setOnClickListener(this);
        ActivityStoreSetBinding invoiceHintBinding = binding;
        if (invoiceHintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            invoiceHintBinding = null;
        }
        // The invoice, pick-up, store-finish and WeChat hints each register both a text or icon
        // and a help button. onClick sends either one to the same popup.
        invoiceHintBinding.tvInvoiceHint.setOnClickListener(this);
        ActivityStoreSetBinding invoiceBinding = binding;
        if (invoiceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            invoiceBinding = null;
        }
        invoiceBinding.ivInvoice.setOnClickListener(this);
        ActivityStoreSetBinding invoiceHelpBinding = binding;
        if (invoiceHelpBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            invoiceHelpBinding = null;
        }
        invoiceHelpBinding.btnInvoiceHelp.setOnClickListener(this);
        ActivityStoreSetBinding pickHintBinding = binding;
        if (pickHintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pickHintBinding = null;
        }
        pickHintBinding.tvPickHint.setOnClickListener(this);
        ActivityStoreSetBinding pickHelpBinding = binding;
        if (pickHelpBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pickHelpBinding = null;
        }
        pickHelpBinding.btnPickHelp.setOnClickListener(this);
        ActivityStoreSetBinding packFeeBinding = binding;
        if (packFeeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packFeeBinding = null;
        }
        packFeeBinding.tvBasePackFee.setOnClickListener(this);
        ActivityStoreSetBinding storeFinishHintBinding = binding;
        if (storeFinishHintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storeFinishHintBinding = null;
        }
        storeFinishHintBinding.tvStoreFinishHint.setOnClickListener(this);
        ActivityStoreSetBinding storeFinishHelpBinding = binding;
        if (storeFinishHelpBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storeFinishHelpBinding = null;
        }
        storeFinishHelpBinding.btnStoreFinishHelp.setOnClickListener(this);
        ActivityStoreSetBinding mealTimeBinding = binding;
        if (mealTimeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mealTimeBinding = null;
        }
        // tvMealTime is registered as well as itemMealTime above, and onClick opens the meal-time
        // edit dialog for both.
        mealTimeBinding.tvMealTime.setOnClickListener(this);
        ActivityStoreSetBinding wechatHelpBinding = binding;
        if (wechatHelpBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            wechatHelpBinding = null;
        }
        wechatHelpBinding.btnWechatHelp.setOnClickListener(this);
        ActivityStoreSetBinding wechatHintBinding = binding;
        if (wechatHintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            wechatHintBinding = null;
        }
        wechatHintBinding.ivWechatHint.setOnClickListener(this);
    }

    /**
     * Builds a new popup from the hint layout and shows it above the anchor. onClick passes type 0
     * for the invoice hint, 1 for the pick hint, 2 for the store-finish hint and 3 for the WeChat
     * hint; any other type gets an empty message.
     */
    public final void showHintPopup(View anchorView, final int type) {
        String msg;
        // The layout is inflated with no parent, so the popup's height comes from measuring the
        // view itself further down.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_menu_condition_detail, (ViewGroup) null);
        TextView textView = inflate.findViewById(R.id.tv_message);

        if (type == 0) {
            msg = "开启之后，用户下单的时候可以申请\n开发票";
        } else if (type == 1) {
            msg = "下单的时候打包费=基础打包费+每\n个商品设置的打包费";
        } else if (type == 2) {
            msg = "如果小镇按照订单距离设置配送时\n长，那么订单配送时长=每单距离对应的\n配送时长+门店出餐时间";
        } else {
            msg = type == 3 ? "可以在微信接收到公众号推送的\n订单消息" : "";
        }
        textView.setText(msg);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        builder.setView(inflate);
        // The dismiss listener calls onPopupDismiss, whose body is empty.
        builder.setOnDismissListener(() -> onPopupDismiss());
        // -2 equals Android's ViewGroup.LayoutParams.WRAP_CONTENT and is passed for both
        // dimensions.
        builder.size(-2, -2);
        this.hintPopup = builder.create();
        // makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the view reports its natural height
        // before it is shown. The vertical offset below depends on that height.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = inflate.getMeasuredHeight();
        // Horizontal offset is -80 for types 0 to 2 and -150 for type 3, shifting the popup left
        // of the anchor's left edge.
        int xOff = -80;
        if (type == 3) {
            xOff = -150;
        }
        // Shown above the anchor view
        PopupBuilder popup = this.hintPopup;
        if (popup != null) {
            // The y offset raises the popup by the anchor's height, its own measured height and a
            // further 50. For example, an anchor 40 high and a popup 120 high give -(40 + 120 +
            // 50) = -210.
            popup.showAsDropDown(anchorView, xOff, -((anchorView.getHeight() + measuredHeight) + 50));
        }
    }

    public static final void onPopupDismiss() {
    }

    /**
     * Applies a full settings response. On code 1 it keeps the parsed model in storeSetting and
     * sets five on/off icons. It also stores and broadcasts the work status, shows the auth-phone
     * link only when a phone is present, and fills the fee and meal-time labels. Any exception is
     * swallowed. A body that fails to parse leaves the screen as it was; a failure after parsing
     * can leave storeSetting replaced and the views only partly updated.
     */
    public final void applyStoreSettings(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            // A code other than 1, or a missing code (optInt then yields 0), changes nothing and
            // shows no message.
            if (jSONObject.optInt("code") == 1) {
                this.storeSetting = (StoreSettingModel) new Gson().fromJson(json, StoreSettingModel.class);
                StoreSettingModel bean = this.storeSetting;
                if (bean != null) {
                    StoreSettingModel.DataBean data = bean.getData();

                    if (data != null) {
                        // Only the exact string "1" counts as on. null, "0" or any other value
                        // shows the off icon; the same rule applies to every flag below.
                        if (Intrinsics.areEqual("1", data.getDish_open_status())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishOpen.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishOpen.setImageResource(R.drawable.icon_operate_close);
                        }
                        if (Intrinsics.areEqual("1", data.getDish_auto_post())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishAutoPost.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishAutoPost.setImageResource(R.drawable.icon_operate_close);
                        }
                        // The work status is written under "workStatus" and sent through
                        // EventDispatcher as one of two label strings. If initViews has not opened
                        // storeKv, checkNotNull throws and the catch below ends the method here.
                        if (Intrinsics.areEqual("1", data.getIs_yingye_status())) {
                            MMKV storeKvTmp = this.storeKv;
                            Intrinsics.checkNotNull(storeKvTmp);
                            storeKvTmp.encode("workStatus", "营业中");
                            EventDispatcher.Companion.getInstance().updateWorkStatus("营业中");
                        } else {
                            MMKV storeKvTmp2 = this.storeKv;
                            Intrinsics.checkNotNull(storeKvTmp2);
                            storeKvTmp2.encode("workStatus", "休息中");
                            EventDispatcher.Companion.getInstance().updateWorkStatus("休息中");
                        }
                        // Self pickup, pre-order and invoice follow the same "1"-is-on rule as the
                        // dish switches above.
                        if (Intrinsics.areEqual("1", data.getIs_self_pickup())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivSelfPickup.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivSelfPickup.setImageResource(R.drawable.icon_operate_close);
                        }
                        if (Intrinsics.areEqual("1", data.getIs_pre_order())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivPreOrder.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivPreOrder.setImageResource(R.drawable.icon_operate_close);
                        }
                        if (Intrinsics.areEqual("1", data.getIs_invoice())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivInvoice.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivInvoice.setImageResource(R.drawable.icon_operate_close);
                        }
                        // isEmpty treats null and "" alike. Both hide tvAuthPhone and keep
                        // whatever authPhone held before.
                        if (!TextUtils.isEmpty(data.getAuth_phone())) {
                            String auth_phone = data.getAuth_phone();
                            Intrinsics.checkNotNull(auth_phone);
                            this.authPhone = auth_phone;

                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvAuthPhone.setVisibility(View.VISIBLE);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvAuthPhone.setVisibility(View.GONE);
                        }

                        // A fee that converts to exactly 0.0 shows a prompt instead of an amount.
                        // Otherwise the raw string is shown with a suffix, so "2.5" stays "2.5"
                        // rather than being reformatted.
                        if (KeyboardUtils.toDouble(data.getBase_pack_fee()) == 0.0) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvBasePackFee.setText("去设置");
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvBasePackFee.setText(data.getBase_pack_fee() + "元");
                        }
                        // Meal time uses an integer conversion in the same way. 0 shows the
                        // prompt, and "15" shows 15 with a suffix.
                        if (KeyboardUtils.toInt(data.getMeal_time()) == 0) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvMealTime.setText("去设置");
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvMealTime.setText(data.getMeal_time() + "分钟");
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Handles a response of the type that onSuccess routes here. On code 1 it first asks the
     * presenter to reload the list, then re-parses the body into storeSetting and redraws the
     * dish-open, self-pickup, pre-order and auto-post icons and the fee and meal-time labels.
     * Unlike applyStoreSettings, it leaves the work status, the invoice icon and the auth phone
     * untouched. Any other code shows the response's info text as a toast.
     */
    public final void applyStoreSettingDetail(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.optInt("code") == 1) {
                // If the presenter is missing, checkNotNull throws and the catch below swallows
                // it, so nothing on screen changes.
                StatusPresenter t = this.presenter;
                Intrinsics.checkNotNull(t);
                t.loadList();

                this.storeSetting = (StoreSettingModel) new Gson().fromJson(json, StoreSettingModel.class);

                StoreSettingModel bean = this.storeSetting;
                if (bean != null) {
                    StoreSettingModel.DataBean data = bean.getData();

                    if (data != null) {
                        // Uses the same "1"-is-on rule as applyStoreSettings for each icon.
                        if (Intrinsics.areEqual("1", data.getDish_open_status())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishOpen.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishOpen.setImageResource(R.drawable.icon_operate_close);
                        }

                        if (Intrinsics.areEqual("1", data.getIs_self_pickup())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivSelfPickup.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivSelfPickup.setImageResource(R.drawable.icon_operate_close);
                        }

                        if (Intrinsics.areEqual("1", data.getIs_pre_order())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivPreOrder.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivPreOrder.setImageResource(R.drawable.icon_operate_close);
                        }

                        if (Intrinsics.areEqual("1", data.getDish_auto_post())) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishAutoPost.setImageResource(R.drawable.icon_operate_on);
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.ivDishAutoPost.setImageResource(R.drawable.icon_operate_close);
                        }

                        if (KeyboardUtils.toDouble(data.getBase_pack_fee()) == 0.0) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvBasePackFee.setText("去设置");
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            // Shows the fee with a yuan suffix.
                            viewBinding.tvBasePackFee.setText(data.getBase_pack_fee() + "元");
                        }
                        if (KeyboardUtils.toInt(data.getMeal_time()) == 0) {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            viewBinding.tvMealTime.setText("去设置");
                        } else {
                            ActivityStoreSetBinding viewBinding = binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }
                            // Shows minutes.
                            viewBinding.tvMealTime.setText(data.getMeal_time() + "分钟");
                        }
                    }
                }
            } else {
                // optString returns an empty string when "info" is absent, so the toast can be
                // blank.
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Joins each work-time range as btime--etime, one per line. For example, ranges 09:00–12:00
     * and 14:00–18:00 become "09:00--12:00" and "14:00--18:00" on two lines. An empty list shows
     * the setting prompt. This method receives the raw result, without the checkResponse step that
     * the other parsers get.
     */
    public final void showWorkTimes(String json) {
        try {
            if (new JSONObject(json).optInt("code") == 1) {
                WorkTimeModel workTime = (WorkTimeModel) new Gson().fromJson(json, WorkTimeModel.class);
                String times = "";
                // A null data list makes checkNotNullExpressionValue throw. The catch below
                // swallows it, leaving tvWorkTime unchanged.
                Iterable<WorkTimeModel.DataBean.WorkTimeBean> iterable = workTime.getData();
                Intrinsics.checkNotNullExpressionValue(iterable, "model.data");
                Iterator<WorkTimeModel.DataBean.WorkTimeBean> it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WorkTimeModel.DataBean.WorkTimeBean bean = it.next();
                    // The first range is written without a leading newline, and each later one is
                    // prefixed with "\n", so there is no blank first or last line.
                    if (TextUtils.isEmpty(times)) {
                        times = bean.getBtime() + "--" + bean.getEtime();
                    } else {
                        times = times + "\n" + bean.getBtime() + "--" + bean.getEtime();
                    }
                }
                // An empty joined string means the list had no entries. The method shows the
                // prompt and returns before the text branch.
                if (TextUtils.isEmpty(times)) {
                    ActivityStoreSetBinding viewBinding = binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }
                    viewBinding.tvWorkTime.setText("去设置");
                    return;
                }
                ActivityStoreSetBinding viewBinding = binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                viewBinding.tvWorkTime.setText(times);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * On code 1 it takes data.url as the new storeCode. If "data" is absent, optJSONObject returns
     * null, the call on it throws, and the catch keeps the old storeCode. A missing "url" gives an
     * empty string, which is non-null and so still opens the save dialog. Other codes show the
     * info text as a toast.
     */
    public final void parseStoreCodeUrl(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.optInt("code") == 1) {
                this.storeCode = jSONObject.optJSONObject("data").optString("url");
            } else {
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Does nothing while storeCode is null. The click handlers call this without catching.
     */
    public final void showSaveStoreCodeDialog() {
        // Reads the field once into a local, so the null check and the dialog use the same value.
        String storeCodeTmp = this.storeCode;
        if (storeCodeTmp == null) {
            return;
        }
        // The current URL is passed into the dialog fragment, and the tag names it in the support
        // fragment manager.
        SaveStoreCodeDialogFragment fragment = new SaveStoreCodeDialogFragment(storeCodeTmp);
        fragment.setCancelableOnTouchOutside(true);
        fragment.show(getSupportFragmentManager(), "saveStoreCodeDialogFragment");
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // 0: store settings, 1: setting updated, 2: store code, 3: work times
        Integer type = httpModel != null ? (Integer) httpModel.getType() : null;
        // The nested checks send type 0 to applyStoreSettings, 1 to applyStoreSettingDetail, 2 to
        // parseStoreCodeUrl and 3 to showWorkTimes. A null model, a null type or any other type
        // returns without doing anything.
        if (type == null || type.intValue() != 0) {
            if (type == null || type.intValue() != 1) {
                if (type == null || type.intValue() != 2) {
                    if (type != null && type.intValue() == 3) {
                        // Type 3 reads the raw result directly. A null result makes
                        // checkNotNullExpressionValue throw, and this method has no catch.
                        String result = (String) httpModel.getResult();
                        Intrinsics.checkNotNullExpressionValue(result, "t.result");
                        showWorkTimes(result);
                        return;
                    }
                    return;
                }
                // Types 0 to 2 first pass the body through the inherited checkResponse. A null
                // return from it makes the check throw before the parser runs.
                String checkResponse = checkResponse((String) httpModel.getResult());
                Intrinsics.checkNotNullExpressionValue(checkResponse, "baseDealResult(t.result)");
                parseStoreCodeUrl(checkResponse);
                return;
            }
            String checkResponse = checkResponse((String) httpModel.getResult());
            Intrinsics.checkNotNullExpressionValue(checkResponse, "baseDealResult(t.result)");
            applyStoreSettingDetail(checkResponse);
            return;
        }
        String checkResponse = checkResponse((String) httpModel.getResult());
        Intrinsics.checkNotNullExpressionValue(checkResponse, "baseDealResult(t.result)");
        applyStoreSettings(checkResponse);
    }

    /**
     * Opens the edit dialog for i 0 (base pack fee) or any other i (meal time), prefilled with the
     * current value and a hint. Nothing opens while storeSetting is null. The confirmed text
     * returns through EditResultListener, which sends field code "5" for i 0 and "6" otherwise.
     */
    public final void showEditDialog(final int i) {
        String value = null;
        if (this.storeSetting != null) {

            if (i == 0) {
                StoreSettingModel bean = this.storeSetting;
                if (bean != null) {
                    StoreSettingModel.DataBean data = bean.getData();
                    if (data != null) {
                        value = data.getBase_pack_fee();

                    }
                }
            } else {
                StoreSettingModel bean = this.storeSetting;
                if (bean != null) {
                    StoreSettingModel.DataBean data = bean.getData();
                    if (data != null) {
                        value = data.getMeal_time();
                    }
                }
            }
            String value4 = null;
            if (i == 0) {
                // The fee uses a fixed hint string. For meal time the hint is built from
                // dish_meal_config: a min of "10" and a max of "60" put 10 and 60 into the text,
                // and a missing config prints "null" for both. If the model has no data, the hint
                // stays null.
                value4 = "可输入小数点后一位数值";
            } else {
                StoreSettingModel bean2 = this.storeSetting;
                StoreSettingModel.DataBean data;
                if (bean2 != null && (data = bean2.getData()) != null) {
                    StoreSettingModel.dishMealConfigBean config = data.getDish_meal_config();
                    String min = null;
                    if (config != null) {
                        min = config.getMin();
                    }
                    // The max is looked up again from storeSetting in the same way as the min, so
                    // a missing data object leaves max null.
                    StoreSettingModel bean3 = this.storeSetting;
                    String max = null;
                    if (bean3 != null && (data = bean3.getData()) != null) {
                        StoreSettingModel.dishMealConfigBean config2 = data.getDish_meal_config();
                        max = null;
                        if (config2 != null) {
                            max = config2.getMax();
                        }
                    }

                    value4 = "最小值" + min + "，最大值" + max;
                }
            }
            // The current value must be non-null here. A settings model without data, or a null
            // fee or meal time, makes checkNotNull throw before the dialog is built.
            Intrinsics.checkNotNull(value);
            EditStoreSettingDialogFragment fragment = new EditStoreSettingDialogFragment(i, value, value4);
            fragment.setCanceledOnTouchOutside(true);
            // The listener holds this activity and the dialog type, so the confirmed text reaches
            // the presenter with the matching field code.
            fragment.setCallback(new EditResultListener(i,this));
            fragment.show(getSupportFragmentManager(), "AddDishAttrDialog");


        }
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists and is not already visible, so repeated calls do
        // not show it again.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                LoadingDialog listener = loadingDialog;
                Intrinsics.checkNotNull(listener);
                listener.show();
            }
        }

    }

    @Override
    public void hideLoading() {

        // Dismisses only a visible dialog. Calling this twice, or before showLoading, has no
        // effect.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                LoadingDialog loadingDialog2 = loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.dismiss();
            }
        }
    }

    /**
     * A failed request leaves the screen as it was and shows no message.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        // A null view makes checkNotNull throw. IDs from R.id are tested first and binding IDs
        // after them, so a view that matches an earlier test never reaches the later ones.
        Intrinsics.checkNotNull(v);
        int id = v.getId();
        if (id == R.id.tv_save_order_store_contact) {
            showSaveStoreCodeDialog();
        } else if (id == R.id.btn_see_store_code) {
            startActivity(PrintDeviceListActivity.Companion.createIntent(this));
        } else if (id == R.id.btn_store_code) {
            showSaveStoreCodeDialog();
        } else if (id == R.id.item_work_time) {
            startActivity(new Intent(this, WorkTimeSettingActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.item_printer) {
            startActivity(RenewQualificationParentActivity.companion.createIntent(this));
        } else if (id == R.id.iv_dish_open) {
            // Each switch sends its field code with the opposite of the current flag: "1" sends
            // "0", and anything else sends "1". The codes are 0 for dish open, 1 for self pickup
            // and 3 for pre-order here, and 2 for auto post and 4 for invoice further down. The
            // icon is not changed on click.
            if (this.storeSetting != null) {
                if (storeSetting.getData() == null) {
                    return;
                }
                StoreSettingModel bean = storeSetting;
                Intrinsics.checkNotNull(bean);
                if (Intrinsics.areEqual("1", bean.getData().getDish_open_status())) {
                    StatusPresenter t = this.presenter;
                    Intrinsics.checkNotNull(t);
                    t.updateStatus("0", "0");
                } else {
                    StatusPresenter t2 = this.presenter;
                    Intrinsics.checkNotNull(t2);
                    t2.updateStatus("0", "1");
                }
            }
        } else if (id == R.id.iv_self_pickup) {
            if (this.storeSetting != null) {
                if (storeSetting.getData() == null) {
                    return;
                }
                StoreSettingModel bean2 = storeSetting;
                Intrinsics.checkNotNull(bean2);
                if (Intrinsics.areEqual("1", bean2.getData().getIs_self_pickup())) {
                    StatusPresenter t3 = this.presenter;
                    Intrinsics.checkNotNull(t3);
                    t3.updateStatus("1", "0");
                } else {
                    StatusPresenter t4 = this.presenter;
                    Intrinsics.checkNotNull(t4);
                    t4.updateStatus("1", "1");
                }
            }
        } else if (id == R.id.iv_pre_order) {
            if (this.storeSetting != null) {
                if (storeSetting.getData() == null) {
                    return;
                }
                StoreSettingModel bean3 = storeSetting;
                Intrinsics.checkNotNull(bean3);
                if (Intrinsics.areEqual("1", bean3.getData().getIs_pre_order())) {
                    StatusPresenter t5 = this.presenter;
                    Intrinsics.checkNotNull(t5);
                    t5.updateStatus("3", "0");
                } else {
                    StatusPresenter t6 = this.presenter;
                    Intrinsics.checkNotNull(t6);
                    t6.updateStatus("3", "1");
                }
            }
        } else if (id == R.id.item_secure_phone) {
            // Passes authPhone, which is an empty string until a settings response supplies one.
            startActivity(ModifySecurePhoneNumberActivity.companion.createIntent(this, authPhone));
        } else {
            // The remaining controls are matched against IDs read from the binding, so each test
            // repeats the throwing binding guard.
            ActivityStoreSetBinding ivBack = binding;
            if (ivBack == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                ivBack = null;
            }
            // Like the toggles above, clicks are ignored until storeSetting and its data exist.
            if (id == ivBack.ivDishAutoPost.getId()) {

                if (storeSetting == null || storeSetting.getData() == null) {
                    return;
                }
                StoreSettingModel bean4 = storeSetting;
                Intrinsics.checkNotNull(bean4);
                if (Intrinsics.areEqual("1", bean4.getData().getDish_auto_post())) {
                    StatusPresenter t7 = this.presenter;
                    Intrinsics.checkNotNull(t7);
                    t7.updateStatus("2", "0");
                } else {
                    StatusPresenter t8 = this.presenter;
                    Intrinsics.checkNotNull(t8);
                    t8.updateStatus("2", "1");
                }
            } else {
                ActivityStoreSetBinding binding2 = binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding2 = null;
                }
                if (id == binding2.itemStoreInfo.getId()) {
                    startActivity(StoreInfoActivity.Companion.createIntent(this));
                } else {
                    ActivityStoreSetBinding binding3 = binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding3 = null;
                    }
                    if (id == binding3.itemUnbindWechat.getId()) {
                        startActivity(UnbindWechatActivity.companion.createIntent(this));
                    } else {
                        ActivityStoreSetBinding binding4 = binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding4 = null;
                        }
                        // The invoice hint text and its help button both set this flag and open
                        // popup type 0, which is anchored on the text view in both cases.
                        boolean clickInvoiceHint = false;
                        if (id == binding4.tvInvoiceHint.getId()) {
                            clickInvoiceHint = true;
                        } else {
                            ActivityStoreSetBinding binding5 = binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding5 = null;
                            }
                            if (id == binding5.btnInvoiceHelp.getId()) {
                                clickInvoiceHint = true;
                            }
                        }
                        if (clickInvoiceHint) {
                            ActivityStoreSetBinding binding6 = binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding6 = null;
                            }
                            TextView txt = binding6.tvInvoiceHint;
                            Intrinsics.checkNotNullExpressionValue(txt, "binding.tvInvoiceHint");
                            showHintPopup(txt, 0);
                        } else {
                            ActivityStoreSetBinding binding7 = binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding7 = null;
                            }
                            if (id == binding7.ivInvoice.getId()) {

                                if (storeSetting == null || storeSetting.getData() == null) {
                                    return;
                                }
                                StoreSettingModel bean5 = storeSetting;
                                Intrinsics.checkNotNull(bean5);
                                // The invoice switch uses field code 4, with the same flip rule as
                                // the other switches.
                                if (Intrinsics.areEqual("1", bean5.getData().getIs_invoice())) {
                                    StatusPresenter t9 = this.presenter;
                                    Intrinsics.checkNotNull(t9);
                                    t9.updateStatus("4", "0");
                                } else {
                                    StatusPresenter t10 = this.presenter;
                                    Intrinsics.checkNotNull(t10);
                                    t10.updateStatus("4", "1");
                                }
                            } else {
                                ActivityStoreSetBinding binding8 = binding;
                                if (binding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    binding8 = null;
                                }
                                // The pick hint text and its help button both open popup type 1,
                                // which is anchored on the hint text.
                                boolean clickKey = false;
                                if (id == binding8.tvPickHint.getId()) {
                                    clickKey = true;
                                } else {
                                    ActivityStoreSetBinding binding9 = binding;
                                    if (binding9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding9 = null;
                                    }
                                    if (id == binding9.btnPickHelp.getId()) {
                                        clickKey = true;
                                    }
                                }
                                if (clickKey) {
                                    ActivityStoreSetBinding binding10 = binding;
                                    if (binding10 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding10 = null;
                                    }
                                    TextView txt2 = binding10.tvPickHint;
                                    Intrinsics.checkNotNullExpressionValue(txt2, "binding.tvPickHint");
                                    showHintPopup(txt2, 1);
                                } else {
                                    ActivityStoreSetBinding binding11 = binding;
                                    if (binding11 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binding11 = null;
                                    }
                                    // Tapping the pack-fee label opens edit dialog type 0, which
                                    // EditResultListener later turns into field code "5".
                                    if (id == binding11.tvBasePackFee.getId()) {
                                        showEditDialog(0);
                                    } else {
                                        ActivityStoreSetBinding binding12 = binding;
                                        if (binding12 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            binding12 = null;
                                        }
                                        // The store-finish hint and its help button both open
                                        // popup type 2, which is anchored on the hint text.
                                        boolean clickKey2 = false;
                                        if (id == binding12.tvStoreFinishHint.getId()) {
                                            clickKey2 = true;
                                        } else {
                                            ActivityStoreSetBinding binding13 = binding;
                                            if (binding13 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                binding13 = null;
                                            }
                                            if (id == binding13.btnStoreFinishHelp.getId()) {
                                                clickKey2 = true;
                                            }
                                        }
                                        if (clickKey2) {
                                            ActivityStoreSetBinding binding14 = binding;
                                            if (binding14 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                binding14 = null;
                                            }
                                            TextView txt3 = binding14.tvStoreFinishHint;
                                            Intrinsics.checkNotNullExpressionValue(txt3, "binding.tvStoreFinishHint");
                                            showHintPopup(txt3, 2);
                                        } else {
                                            ActivityStoreSetBinding binding15 = binding;
                                            if (binding15 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                binding15 = null;
                                            }
                                            // Both the meal-time label and its row open edit
                                            // dialog type 1, which EditResultListener turns into
                                            // field code "6".
                                            if (id == binding15.tvMealTime.getId() || id == binding15.itemMealTime.getId()) {
                                                showEditDialog(1);
                                            } else {
                                                ActivityStoreSetBinding binding16 = binding;
                                                if (binding16 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    binding16 = null;
                                                }
                                                // The WeChat icon and its help button anchor popup
                                                // type 3 on the icon, using the wider -150
                                                // horizontal offset. An ID that matches nothing in
                                                // this chain is ignored.
                                                boolean clickWechat = false;
                                                if (id == binding16.ivWechatHint.getId()) {
                                                    clickWechat = true;
                                                } else {
                                                    ActivityStoreSetBinding binding17 = binding;
                                                    if (binding17 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        binding17 = null;
                                                    }
                                                    if (id == binding17.btnWechatHelp.getId()) {
                                                        clickWechat = true;
                                                    }
                                                }
                                                if (clickWechat) {
                                                    ActivityStoreSetBinding binding18 = binding;
                                                    if (binding18 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        binding18 = null;
                                                    }
                                                    ImageView imgView = binding18.ivWechatHint;
                                                    Intrinsics.checkNotNullExpressionValue(imgView, "binding.ivWechatHint");
                                                    showHintPopup(imgView, 3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, it reloads the list and count, but only after
        // requestActiveInfo has created the presenter. loadStatus is not repeated here.
        if (this.presenter != null) {
            StatusPresenter t = this.presenter;
            Intrinsics.checkNotNull(t);
            t.loadList();
            StatusPresenter t2 = this.presenter;
            if (t2 != null) {
                t2.loadCount();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Requires a non-null context and renewStatus, and stores renewStatus under the
         * "renewStatus" extra that initViews reads.
         */
        public final Intent createIntent(Context context, String renewStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(renewStatus, "renewStatus");
            Intent intent = new Intent(context, StoreSetActivity.class);
            intent.putExtra("renewStatus", renewStatus);
            return intent;
        }

        /**
         * Takes the Kotlin default-constructor marker, ignores it, and delegates to the
         * no-argument constructor. The static companion field is built through this constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
