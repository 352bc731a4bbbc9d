/*
 * Screen where the user sets where withdrawals are paid: a WeChat account picked from a search
 * list, a real name, and Alipay name and account, confirmed with an SMS-style code. The presenter,
 * created in requestActiveInfo, sends the requests; every reply comes back through onSuccess and
 * is routed by its type to one handler that updates the binding's views. pictureList is one list
 * object shared with pictureAdapter: handlers refill it in place, and onItemClick marks one entry
 * as selected. CountdownTimer drives the code button through onTick and onFinish after a code
 * request succeeds.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.ui.binding.WithdrawSetBinding;

import app.presenter.WithdrawAccountPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.weltavel.towncashierdesk.adapter.WithdrawPictureAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WithdrawPictureListModel;
import com.weltavel.towncashierdesk.model.WithdrawSettingModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import http.AccountBindHttpCallback;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as its own item-click, view-click, HTTP and countdown listener, so all callbacks read and
 * write the same fields.
 */
public final class WithdrawSetActivity extends KtMvpBaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, AccountBindHttpCallback<HttpModel>, CountdownTimer.CountdownListener {
    /**
     * Holds createIntent, so callers can build the launch Intent without an instance.
     */
    public static final Companion companion = new Companion();
    /**
     * Set in createContentView; every other method reads views through it, so none may run before
     * the content view is created.
     */
    public WithdrawSetBinding binding;

    /**
     * The WeChat openid that submitWithdraw sends. It starts empty, is filled from the saved
     * settings when they have one, and is replaced when a list item is picked.
     */
    public String openId = "";
    /**
     * 绑定微信图片列表
     */
    public List<WithdrawPictureListModel.DataDTO> pictureList = new ArrayList<>();
    /**
     * Built in preInit over the same list object as pictureList, so clearing and refilling that
     * list changes what the adapter holds.
     */
    public WithdrawPictureAdapter pictureAdapter;
    /**
     * -1 means no picture item is selected. onItemClick uses it to clear the previous highlight so only one
     * item has current type 1.
     */
    public int selectedPosition; // 对应选中的数组下标
    /**
     * 公共Loading弹框
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until requestActiveInfo runs; the checkNotNull calls before its use throw if a
     * click arrives earlier.
     */
    public WithdrawAccountPresenter presenter;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the caller's flag under the key that preInit reads; only the exact string "1" makes
         * the WeChat status row visible.
         */
        public final Intent createIntent(Context context, String showWechatStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(showWechatStatus, "showWechatStatus");
            Intent intent = new Intent(context, WithdrawSetActivity.class);
            intent.putExtra("showWechatStatus", showWechatStatus);
            return intent;
        }
    }

    @Override
    public View createContentView() {
        // The binding is stored before the root is returned because preInit and the click setup
        // read views through the field.
        WithdrawSetBinding viewBinding = WithdrawSetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
        binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        LinearLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Must be reset before any picture list arrives, or onItemClick would clear a stale index.
        selectedPosition = -1;
        // 是否显示微信收款状态
        if (Intrinsics.areEqual(getIntent().getStringExtra("showWechatStatus"), "1")) {
            binding.llWechatStatus.setVisibility(View.VISIBLE);
        } else {
            binding.llWechatStatus.setVisibility(View.GONE);
        }
        pictureList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        pictureAdapter = new WithdrawPictureAdapter(R.layout.item_withdraw_picture, pictureList);
        binding.rvPicture.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvPicture.setAdapter(pictureAdapter);
    }

    @Override
    public void requestActiveInfo(boolean success) {
        // A new presenter is made on each call with this activity as both view and callback, then
        // the saved settings are requested.
        presenter = new WithdrawAccountPresenter(this, this);
        presenter.loadWithdrawRecords();
    }

    public void onPresenterAttach() {
    }

    public void onPresenterDetach() {
    }

    @Override
    public void initViews() {
        // The adapter is made in preInit, so this order only works if preInit runs before
        // initViews; the null check skips the listener otherwise.
        BaseQuickAdapter adapter = pictureAdapter;
        if (adapter != null) adapter.setOnItemClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.llWechatInfo.setOnClickListener(this);
        binding.ivTitleHelp.setOnClickListener(this);
        binding.ivWithdrawHelp.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    /**
     * 按请求类型分发接口返回结果
     */
    @Override
    public void onSuccess(HttpModel httpModel) {
        // Reply types map as 0 to submit, 1 to code request, 2 to picture list and 3 to saved
        // settings; a null model or any other type is ignored.
        Integer type = httpModel != null ? httpModel.getType() : null;
        if (type == null || type.intValue() != 0) {
            if (type == null || type.intValue() != 1) {
                if (type == null || type.intValue() != 2) {
                    if (type != null && type.intValue() == 3) {
                        String result = httpModel.getResult();
                        Intrinsics.checkNotNullExpressionValue(result, "t.getResult()");
                        handleWithdrawSettingResponse(result);
                        return;
                    }
                    return;
                }
                String result2 = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result2, "t.getResult()");
                handlePictureListResponse(result2);
                return;
            }
            String result3 = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result3, "t.getResult()");
            handleCodeResponse(result3);
            return;
        }
        String result4 = httpModel.getResult();
        Intrinsics.checkNotNullExpressionValue(result4, "t.getResult()");
        handleSubmitResponse(result4);
    }

    /**
     * Code 1 shows a fixed success text; any other code shows the server's info text. The code is
     * passed on to the dialog's callback either way, and a reply that is not valid JSON is dropped
     * without feedback.
     */
    public final void handleSubmitResponse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("code") == 1) {
                showConfirmDialog("提交成功", jsonObject.optInt("code"));
            } else {
                String optString = jsonObject.optString("info");
                Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"info\")");
                showConfirmDialog(optString, jsonObject.optInt("code"));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On code 1 a 60-second countdown starts and the info text shows as a toast and in the tip
     * label. On any other code, or on bad JSON, the code button is enabled again, since it is
     * disabled when it is clicked.
     */
    public final void handleCodeResponse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("code") == 1) {
                CountdownTimer.startCountdown(60, this);
                ToastUtils.show(this, jsonObject.optString("info"));
                binding.tvCodeTip.setText(jsonObject.optString("info"));
                binding.tvCodeTip.setVisibility(View.VISIBLE);
            } else {
                binding.tvGetCode.setEnabled(true);
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception ignored) {
            binding.tvGetCode.setEnabled(true);
        }
    }

    /**
     * The list is cleared and refilled in place rather than replaced, so the adapter keeps its
     * reference. A code other than 1 leaves the old entries showing.
     */
    public final void handlePictureListResponse(String str) {
        try {
            WithdrawPictureListModel withdrawPictureListModel = new Gson().fromJson(str, WithdrawPictureListModel.class);
            if (withdrawPictureListModel.getCode() == 1) {
                List<WithdrawPictureListModel.DataDTO> list = this.pictureList;
                Intrinsics.checkNotNull(list);
                list.clear();
                List<WithdrawPictureListModel.DataDTO> list2 = this.pictureList;
                Intrinsics.checkNotNull(list2);
                List<WithdrawPictureListModel.DataDTO> data = withdrawPictureListModel.getData();
                Intrinsics.checkNotNullExpressionValue(data, "model.data");
                list2.addAll(data);
                List<WithdrawPictureListModel.DataDTO> list3 = this.pictureList;
                Intrinsics.checkNotNull(list3);
                // An empty result hides the list row and shows a "no matching account" toast, but
                // the adapter is still refreshed so old items disappear.
                if (list3.size() != 0) {
                    binding.llPictureList.setVisibility(View.VISIBLE);
                } else {
                    binding.llPictureList.setVisibility(View.GONE);
                    ToastUtils.show(this, "未能查询到相关账号");
                }
                BaseQuickAdapter adapter = this.pictureAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.setNewData(this.pictureList);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The code is checked with JSONObject before the full Gson parse, so a failed reply never
     * reaches the model getters.
     */
    public final void handleWithdrawSettingResponse(String str) {
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                WithdrawSettingModel withdrawSettingModel = new Gson().fromJson(str, WithdrawSettingModel.class);
                binding.llWechatInfo.setVisibility(View.VISIBLE);
                // Each field is copied only when non-empty, so blank saved values leave whatever
                // the user has already typed or picked.
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_user_openid())) {
                    String cash_user_openid = withdrawSettingModel.getData().getCash_user_openid();
                    Intrinsics.checkNotNullExpressionValue(cash_user_openid, "model.data.cash_user_openid");
                    openId = cash_user_openid;
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_true_name())) {
                    binding.etRealName.setText(withdrawSettingModel.getData().getCash_true_name());
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getC_wx_img())) {
                    Glide.with(this).load(withdrawSettingModel.getData().getC_wx_img()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(binding.ivWechatAvatar);
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getC_wx_name())) {
                    binding.tvWechatName.setText(withdrawSettingModel.getData().getC_wx_name());
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_ali_username())) {
                    binding.etAlipayName.setText(withdrawSettingModel.getData().getCash_ali_username());
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_ali_num())) {
                    binding.etAlipayAccount.setText(withdrawSettingModel.getData().getCash_ali_num());
                }
            } else {
                // With no saved settings the WeChat info row and picture list are hidden and the
                // bind section is shown instead.
                binding.llWechatInfo.setVisibility(View.GONE);
                binding.llBindWechat.setVisibility(View.VISIBLE);
                binding.llPictureList.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The search text must not be empty. It is then passed to the presenter's bindWechat call.
     */
    public final void sendVerifyCode() {
        if (TextUtils.isEmpty(binding.etWechatSearch.getText().toString())) {
            ToastUtils.show(this, "请输入微信昵称或手机号");
            return;
        }
        WithdrawAccountPresenter withdrawPresenter2 = this.presenter;
        Intrinsics.checkNotNull(withdrawPresenter2);
        withdrawPresenter2.bindWechat(binding.etWechatSearch.getText().toString());
    }

    public final void showConfirmDialog(String str, int i) {
        // Outside taps are turned off, so the dialog closes only through its buttons; the reply
        // code and this activity go to the callback.
        new ConfirmMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new ConfirmCallback(i, this)).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * Rules checked: a code must be entered, and the two Alipay fields must be both empty or both
     * filled. For example, a name with no account, or an account with no name, gets the "fill in
     * Alipay details" toast. The real name and openId are sent as they are.
     */
    public final void submitWithdraw() {
        String realName = binding.etRealName.getText().toString();
        String alipayName = binding.etAlipayName.getText().toString();
        String alipayAccount = binding.etAlipayAccount.getText().toString();
        if (TextUtils.isEmpty(binding.etVerifyCode.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
        } else if (TextUtils.isEmpty(alipayName) == TextUtils.isEmpty(alipayAccount)) {
            WithdrawAccountPresenter withdrawPresenter2 = this.presenter;
            Intrinsics.checkNotNull(withdrawPresenter2);
            withdrawPresenter2.updateWithdrawAccount(realName, openId, alipayName, alipayAccount, binding.etVerifyCode.getText().toString());
        } else {
            ToastUtils.show(this, "请填写支付宝提现信息");
        }
    }

    @Override
    public void onFinish() {
        // Runs when the countdown ends and restores the button's text, color and clickability set
        // before the code request.
        binding.tvGetCode.setEnabled(true);
        binding.tvGetCode.setText("获取验证码");
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clears the previous highlight first, but only if that index still fits the list, because
        // a later list reply may be shorter. For example, a previous index of 3 over a new 2-item
        // list is skipped.
        int previous = this.selectedPosition;
        if (previous != -1) {
            List<WithdrawPictureListModel.DataDTO> list = this.pictureList;
            Intrinsics.checkNotNull(list);
            if (list.size() > previous) {
                List<WithdrawPictureListModel.DataDTO> list2 = this.pictureList;
                Intrinsics.checkNotNull(list2);
                list2.get(previous).setCurrentType(0);
            }
        }
        List<WithdrawPictureListModel.DataDTO> list3 = this.pictureList;
        Intrinsics.checkNotNull(list3);
        // Clicking the item that is already selected also passes this check: its type was just
        // reset to 0 above, so it is marked 1 again and stays selected.
        if (list3.get(position).getCurrentType() == 0) {
            selectedPosition = position;
            List<WithdrawPictureListModel.DataDTO> list4 = this.pictureList;
            Intrinsics.checkNotNull(list4);
            list4.get(position).setCurrentType(1);
            BaseQuickAdapter listAdapter = this.pictureAdapter;
            Intrinsics.checkNotNull(listAdapter);
            // The whole list is pushed again so both the cleared and the newly marked items
            // redraw.
            listAdapter.setNewData(this.pictureList);
            List<WithdrawPictureListModel.DataDTO> list5 = this.pictureList;
            Intrinsics.checkNotNull(list5);
            String openid = list5.get(position).getOpenid();
            Intrinsics.checkNotNullExpressionValue(openid, "mList!![position].openid");
            // The chosen item's openid replaces the saved one, and its nickname and round-cropped
            // avatar fill the WeChat info row.
            openId = openid;
            TextView textView = binding.tvWechatName;
            List<WithdrawPictureListModel.DataDTO> list6 = this.pictureList;
            Intrinsics.checkNotNull(list6);
            textView.setText(list6.get(position).getNickname());
            RequestManager with = Glide.with(this);
            List<WithdrawPictureListModel.DataDTO> list7 = this.pictureList;
            Intrinsics.checkNotNull(list7);
            with.load(list7.get(position).getHeadimgurl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(binding.ivWechatAvatar);
        }
    }

    @Override
    public void onTick(String seconds) {
        // Shows the remaining seconds on the code button while it counts down.
        binding.tvGetCode.setText("剩余" + seconds + "s");
    }

    @Override
    public void onError() {
        // Only the loading dialog is closed here; no message is shown.
        hideLoading();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only when it is not already on screen, so repeated calls do not
        // stack.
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

    @Override
    public void hideLoading() {
        // The dialog is dismissed only if it is showing, so extra calls do nothing.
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

    @Override
    public void onClick(View view) {
        // Each view id leads to one action: leaving, requesting a code, opening help page "95",
        // submitting, searching, or showing the bind section. Any other id is ignored.
        Intrinsics.checkNotNull(view);
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.value_label:
                // The button is disabled before the request. handleCodeResponse enables it again
                // on failure, and onFinish enables it after the countdown.
                binding.tvGetCode.setEnabled(false);
                WithdrawAccountPresenter withdrawPresenter2 = this.presenter;
                Intrinsics.checkNotNull(withdrawPresenter2);
                withdrawPresenter2.loadBindInfo();
                break;
            case R.id.withdraw_help_icon:
            case R.id.withdraw_help_layout:
                startActivity(HelpCenterWebDetailActivity.Companion.newIntent(this, "95"));
                break;
            case R.id.hint_label:
                submitWithdraw();
                break;
            case R.id.search_hint_text:
                sendVerifyCode();
                break;
            case R.id.bind_wechat_text:
                binding.llBindWechat.setVisibility(View.VISIBLE);
                break;
        }
    }
}
