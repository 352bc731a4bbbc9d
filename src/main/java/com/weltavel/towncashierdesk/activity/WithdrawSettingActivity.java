/*
 * Lets the user edit withdrawal account details. Views are bound in initData and wired in
 * initViews. Server results reach onSuccess as HttpModel objects whose type number picks a
 * handler, and each handler parses the JSON, treats code 1 as success, and either updates views or
 * shows the server's info text. List selection is tracked by currentClickIndex together with each
 * item's current type, which is set to 1 when the item is picked and back to 0 when another is
 * tapped. The code button is disabled on tap and enabled again by a failed code response, or by
 * onFinish at the end of the 60-second countdown, which onDestroy stops.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.presenter.WithdrawAccountPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.DialogCallback;

import com.bumptech.glide.Glide;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.WithdrawPictureAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WithdrawPictureListModel;
import com.weltavel.towncashierdesk.model.WithdrawSettingModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Objects;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.json.JSONObject;

import http.AccountBindHttpCallback;

import com.bumptech.glide.request.RequestOptions;

/**
 * Screen for the withdrawal account settings. Server results arrive in onResponse and are
 * dispatched by type. List taps arrive through onItemClick, and the code-request countdown arrives through
 * onTick and onFinish.
 */
public class WithdrawSettingActivity extends MvpBaseActivity implements View.OnClickListener, AccountBindHttpCallback<HttpModel>, BaseQuickAdapter.OnItemClickListener, CountdownTimer.CountdownListener {
    /**
     * Created in initViews. showLoading and hideLoading check it for null, so calls made before
     * then do nothing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Index in wxAccountList of the item marked with current type 1. onItemClick reads it to clear
     * that mark before applying a new tap.
     */
    public int currentClickIndex;
    public ImageView bulr_back;
    public EditText edit_wx_realname;
    public RecyclerView recycler_wx_list;
    public WithdrawPictureAdapter withdrawPictureAdapter;
    /**
     * The same list object is given to the adapter. wxUserList clears and refills it in place,
     * then hands it back through setNewData.
     */
    public ArrayList<WithdrawPictureListModel.DataDTO> wxAccountList;
    public ImageView img_wx_thumb;
    public TextView txt_wx_nickname;
    public TextView txt_add_account;
    public EditText edit_nickname;
    public TextView txt_verify;
    public EditText edit_ali_username;
    public EditText edit_ali_number;
    public EditText edit_ali_code;
    public TextView txt_obtain_code;
    public TextView applyDepositButton;
    public LinearLayout linear_from;
    public RelativeLayout linear_wx_list;
    public ImageView help_alertdialog_left;
    public ImageView img_help;

    @Override
    public int createContentView() {
        return R.layout.activity_withdraw_setting;
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        bulr_back = findViewById(R.id.bulr_back);
        edit_wx_realname = findViewById(R.id.edit_wx_realname);
        img_wx_thumb = findViewById(R.id.img_wx_thumb);
        txt_wx_nickname = findViewById(R.id.txt_wx_nickname);
        txt_add_account = findViewById(R.id.txt_add_account);
        recycler_wx_list = findViewById(R.id.recycler_wx_list);
        edit_nickname = findViewById(R.id.edit_nickname);
        txt_verify = findViewById(R.id.txt_verify);


        edit_ali_username = findViewById(R.id.edit_ali_username);
        edit_ali_number = findViewById(R.id.edit_ali_number);
        edit_ali_code = findViewById(R.id.edit_ali_code);
        txt_obtain_code = findViewById(R.id.txt_obtain_code);
        applyDepositButton = findViewById(R.id.applyDepositButton);
        findViewById(R.id.totalText);

        linear_from = findViewById(R.id.linear_from);
        linear_wx_list = findViewById(R.id.linear_wx_list);

        help_alertdialog_left = findViewById(R.id.help_alertdialog_left);
        img_help = findViewById(R.id.img_help);


    }

    @Override
    public void initPresenter(boolean b) {
        new WithdrawAccountPresenter(this, this);
    }

    @Override
    public void initViews() {
        // -1 means no account in the list is selected yet; onItemClick checks for this value before
        // resetting the previous selection.
        currentClickIndex = -1;
        MMKV kv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        kv.decodeString("userId", "");

        wxAccountList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);


        // The adapter is built over wxAccountList, so the list must exist before this line.
        withdrawPictureAdapter = new WithdrawPictureAdapter(R.layout.item_withdraw, wxAccountList);
        // Horizontal and not reversed, so accounts run left to right in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycler_wx_list.setLayoutManager(linearLayoutManager);

        recycler_wx_list.setAdapter(withdrawPictureAdapter);
        withdrawPictureAdapter.setOnItemClickListener(this);


        bulr_back.setOnClickListener(this);
        txt_add_account.setOnClickListener(this);
        img_help.setOnClickListener(this);
        help_alertdialog_left.setOnClickListener(this);
        txt_verify.setOnClickListener(this);
        txt_obtain_code.setOnClickListener(this);
        applyDepositButton.setOnClickListener(this);
    }


    @Override
    public void onSuccess(HttpModel response) {
        String json;
        // Types other than 0 to 3 match no case and are ignored.
        switch (response.getType()) {
            case 1://获取验证码
                json = response.getResult();
                getcodeSuccess(json);
                break;
            case 0://提交结果
                json = response.getResult();
                setsuccess(json);
                break;
            case 2://获取用户微信列表渲染
                json = response.getResult();
                wxUserList(json);
                break;
            case 3://微信昵称/手机号 验证
                json = response.getResult();
                verifyNicknameSuccess(json);
                break;
        }

    }

    //微信昵称/手机号 验证结果
    public final void verifyNicknameSuccess(String json) {
        // A result that fails to parse is caught below and leaves the screen unchanged.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // optInt gives 0 when the key is missing, so a result without a code takes the else
            // branch.
            if (code == 1) {
                Gson gson = new Gson();
                WithdrawSettingModel withdrawSettingModel = gson.fromJson(json, WithdrawSettingModel.class);
                txt_add_account.setVisibility(View.VISIBLE);

                withdrawSettingModel.getData().getCash_user_openid();

                // Each field is overwritten only when the server value is non-empty, so text the
                // user has already typed survives a blank server value.
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_true_name())) {
                    edit_wx_realname.setText(withdrawSettingModel.getData().getCash_true_name());        //真实名字
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getC_wx_img())) {
                    Glide.with(this)
                            .load(withdrawSettingModel.getData().getC_wx_img())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(img_wx_thumb);               //头像
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getC_wx_name())) {
                    txt_wx_nickname.setText(withdrawSettingModel.getData().getC_wx_name());             //微信提现名称
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_ali_username())) {
                    edit_ali_username.setText(withdrawSettingModel.getData().getCash_ali_username());    //账户名称
                }
                if (!TextUtils.isEmpty(withdrawSettingModel.getData().getCash_ali_num())) {
                    edit_ali_number.setText(withdrawSettingModel.getData().getCash_ali_num());      //支付宝账号
                }


            } else {
                // Without a match, the add button is hidden, the entry form is shown and the
                // account list row is hidden.
                txt_add_account.setVisibility(View.GONE);
                linear_from.setVisibility(View.VISIBLE);
                linear_wx_list.setVisibility(View.GONE);
            }
        } catch (Exception unused) {

        }
    }

    //微信列表
    public final void wxUserList(String json) {
        try {
            Gson gson = new Gson();
            // If the data array is absent, addAll throws after clear has already run, and the
            // catch skips the setNewData refresh.
            WithdrawPictureListModel withdrawPictureListModel = gson.fromJson(json, WithdrawPictureListModel.class);
            int code = withdrawPictureListModel.getCode();
            if (code == 1) {
                wxAccountList.clear();
                wxAccountList.addAll(withdrawPictureListModel.getData());
                // An empty result hides the list row and tells the user that no account was found.
                if (wxAccountList.size() != 0) {
                    linear_wx_list.setVisibility(View.VISIBLE);
                } else {
                    linear_wx_list.setVisibility(View.GONE);
                    ToastUtils.show(this, "未能查询到相关账号");
                }
                // Refreshes the adapter, which already holds this same list object.
                withdrawPictureAdapter.setNewData(wxAccountList);

            }
        } catch (Exception unused) {

        }
    }


    //获取验证码结果
    public final void getcodeSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // On success the button stays disabled while CountdownTimer calls onTick for each step
            // and onFinish at the end. On failure it is enabled again so the user can retry. The
            // server's info text is shown in both cases.
            if (code == 1) {
                txt_obtain_code.setEnabled(false);

                //开始60秒倒计时
                CountdownTimer.startCountdown(60, this);
                ToastUtils.show(this, jsonObject.optString("info"));
            } else {
                txt_obtain_code.setEnabled(true);
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception unused) {

        }
    }

    //提现设置提交结果
    public final void setsuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // The code is forwarded so the dialog's confirm button closes the screen only after a
            // successful submit. A failure keeps the form open with the server's message.
            if (code == 1) {
                showResultDialog("提交成功", jsonObject.optInt("code"));
            } else {
                showResultDialog(jsonObject.optString("info"), jsonObject.optInt("code"));
            }
        } catch (Exception unused) {

        }
    }


    /**
     * Validates the form in a fixed order: code, then account number, then account name. The first
     * empty field shows a toast and stops the checks, and the number and name share one message.
     */
    public final void submit() {
        edit_wx_realname.getText().toString();
        String code = edit_ali_code.getText().toString();
        String aliNumber = edit_ali_number.getText().toString();
        String aliusername = edit_ali_username.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(aliNumber)) {
            ToastUtils.show(this, "请填写支付宝提现信息");
            return;
        }
        if (TextUtils.isEmpty(aliusername)) {
            ToastUtils.show(this, "请填写支付宝提现信息");
        }
    }

    @Override
    public void onTick(String s) {
        // The countdown reports the remaining time as a string; for example, s = "45" shows 剩余45s.
        txt_obtain_code.setText("剩余" + s + "s");
    }

    @Override
    public void showLoading() {
        // Checking isShowing keeps repeated calls from showing the dialog twice.
        if (Objects.nonNull(loadingDialog) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (Objects.nonNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * An empty field shows a prompt to enter a nickname or phone number.
     */
    public final void verifyNickname() {
        String nickname = edit_nickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(this, "请输入微信昵称或手机号");
        }
    }

    @Override
    public void onFinish() {
        // Restores the button's label and white text once the countdown ends, and enables it for
        // another request.
        txt_obtain_code.setEnabled(true);
        txt_obtain_code.setText("获取验证码");
        txt_obtain_code.setTextColor(getResources().getColor(R.color.white));
    }


    //弹出提现结果
    public final void showResultDialog(String msg, final int code) {
        // Outside touches cannot dismiss the dialog, so the user must confirm; cancel does
        // nothing.
        ConfirmMessageDialogFragment dialogFragment = new ConfirmMessageDialogFragment(msg);
        dialogFragment.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onCancel(Object data) {

                    }

                    @Override
                    public void onConfirm(Object data) {
                        if (code == 1) {
                            finish();
                        }

                    }
                })
                .show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Clears the previous selection first. The size check covers a list that wxUserList has
        // refilled with fewer items since that index was stored.
        if (currentClickIndex != -1) {

            if (wxAccountList.size() > currentClickIndex) {
                wxAccountList.get(currentClickIndex).setCurrentType(0);
            }
        }


        // After the reset, the tapped item is selected if its type is 0. Tapping the already
        // selected item also passes, because the reset has just set it back to 0, so it stays
        // selected. Example: with the selection at 2, tapping 0 sets item 2 to 0 and item 0 to 1,
        // and currentClickIndex becomes 0.
        if (wxAccountList.get(i).getCurrentType() == 0) {
            currentClickIndex = i;
            wxAccountList.get(i).setCurrentType(1);

            withdrawPictureAdapter.setNewData(wxAccountList);
            wxAccountList.get(i).getOpenid();

            // The header shows the picked account's nickname and its round-cropped avatar.
            txt_wx_nickname.setText(wxAccountList.get(i).getNickname());
            Glide.with(this)
                    .load(wxAccountList.get(i).getHeadimgurl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img_wx_thumb);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bulr_back:
                finish();
                break;
            case R.id.txt_add_account:
                // Reveals the entry form without hiding the account list.
                linear_from.setVisibility(View.VISIBLE);
                break;
            case R.id.img_help:         //帮助
            case R.id.help_alertdialog_left:
                // Both help icons open the same detail screen with the fixed id extra "18".
                Intent intent = new Intent(this, StoreOperationDetailActivity.class);
                intent.putExtra("id", "18");
                startActivity(intent);
                break;
            case R.id.txt_verify:                       //验证按钮
                verifyNickname();
                break;
            case R.id.txt_obtain_code:   //获取验证码
                // The button stays disabled until a failed code request or the end of the countdown re-enables it.
                txt_obtain_code.setEnabled(false);
                break;
            case R.id.applyDepositButton:
                submit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in getcodeSuccess, if one is running, once the screen is
        // destroyed.
        CountdownTimer.cancelIfActive();
    }

    /**
     * Request errors change nothing on this screen.
     */
    @Override
    public void onError() {
    }

    public void onCancel() {
    }
}
