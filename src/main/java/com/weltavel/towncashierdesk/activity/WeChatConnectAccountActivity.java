/*
 * Login screen that signs a user in with an account and a verification code, gated by a privacy
 * agreement checkbox. The agreement flag, device id and login results live in the multi-process
 * MMKV store with ID "User", so other screens that open the same store see them. NavLoginPresenter
 * receives this activity as its view; replies arrive in showDataInfo and are routed by type to
 * dealSendCode or dealLoginResult. A successful code request disables the code button and starts a
 * 60-second RxTimerUtil countdown, which calls doLast on each tick and doComplete at the end. A
 * login reply with code "1" caches id, token and type and opens NavigationActivity.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.presenter.NavLoginPresenter;
import com.weltavel.towncashierdesk.utils.RxTimerUtil;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatConnectAccountActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>, RxTimerUtil.IRxLastTime {
    private EditText et_account;
    private EditText et_code;
    private ProcessDialog mProcessDialog;
    private NavLoginPresenter mPresenter;
    private TextView tv_login;
    private TextView tv_get_code;
    private boolean isAgree;
    private ImageView iv_agreement_chose;
    private BabushkaText bt_agreement;
    private ImageView iv_wechat_login;
    private ProgressDialog pd;
    private String devId;
    private TextView tv_version_code;
    private String openId;
    private MMKV kv;
    private String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        et_account = findViewById(R.id.et_account);
        et_code = findViewById(R.id.et_code);
        tv_login = findViewById(R.id.tv_login);
        iv_wechat_login = findViewById(R.id.iv_wechat_login);
        tv_version_code = findViewById(R.id.tv_version_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        iv_agreement_chose = findViewById(R.id.iv_agreement_chose);
        bt_agreement = findViewById(R.id.bt_agreement);
    }

    @Override
    protected void setListener() {
        Intent intent = getIntent();
        openId = intent.getStringExtra("code");
        mProcessDialog = new ProcessDialog(this);
        pd = new ProgressDialog(this);
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        // Defaults to an empty string, which submit rejects with the device-initialisation toast.
        devId = kv.decodeString("devId", "");
        //显示版本号
        tv_version_code.setText("v" + SystemUtils.getVersionName(this));
        // Restores the agreement state saved under the "concel" key so the checkbox matches the
        // last choice.
        isAgree = kv.decodeBool("concel", false);
        if (isAgree) {
            iv_agreement_chose.setImageResource(R.mipmap.icon_login_chose);
        } else {
            iv_agreement_chose.setImageResource(R.mipmap.icon_login_no_chose);
        }
        bt_agreement.reset();
        // Builds the agreement line from two spans: the lead-in in black and the agreement title
        // in the bar color.
        BabushkaText.Span piece = new BabushkaText.Span.Builder("我已阅读并同意")
                .textColor(getResources().getColor(R.color.black))
                .build();
        bt_agreement.addSpan(piece);
        BabushkaText.Span piece1 = new BabushkaText.Span.Builder("隐私协议")
                .textColor(getResources().getColor(R.color.my_bar))
                .build();
        bt_agreement.addSpan(piece1);
        bt_agreement.display();

        tv_login.setOnClickListener(this);

        tv_get_code.setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        iv_agreement_chose.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean isRefresh) {
        mPresenter = new NavLoginPresenter(this, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_agreement:
                // Tapping the agreement text opens ConcealActivity; it does not change the
                // checkbox state.
                Intent intent = new Intent(this, ConcealActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_agreement_chose:
                if (isAgree) {
                    isAgree = false;
                    iv_agreement_chose.setImageResource(R.mipmap.icon_login_no_chose);
                } else {
                    isAgree = true;
                    iv_agreement_chose.setImageResource(R.mipmap.icon_login_chose);
                }
                // Persisted on every toggle, so the welcome screen and the next launch read the
                // same choice.
                kv.encode("concel", isAgree);
                break;
            case R.id.tv_get_code:
                //获取验证码
                if (!TextUtils.isEmpty(et_account.getText().toString())) {
                    mPresenter.sendCode(et_account.getText().toString());
                }
                break;
            case R.id.tv_login:
                //验证后登录
                submit();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }

    }

    @Override
    public void showDataInfo(HttpModel o) {
        // Types other than 0 and 1 are ignored.
        switch (o.getType()) {
            case 0://发送验证码
                dealSendCode(baseDealResult(o.getResult()));
                break;
            case 1://登录
                dealLoginResult(baseDealResult(o.getResult()));
                break;
        }

    }

    /**
     * 获取验证码结果
     *
     * @param dealResult
     */
    private void dealSendCode(String dealResult) {
        try {
            JSONObject jsonObject = new JSONObject(dealResult);
            // optInt returns 0 when code is missing, so such a reply takes the else branch and
            // toasts info, which optString turns into an empty string if absent. Success here is
            // code 1, not 0.
            int code = jsonObject.optInt("code");
            if (code == 1) {
                // Stays disabled until doComplete re-enables it at the end of the countdown, which
                // blocks repeat requests.
                tv_get_code.setEnabled(false);
                RxTimerUtil.startTime(60, this);
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info").toString());
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "获取验证码失败!");
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录结果
     *
     * @param o
     */
    private void dealLoginResult(String o) {
        try {
            JSONObject jo = new JSONObject(o);
            // getString throws when code is missing, which lands in the 登录失败 toast; it also
            // returns a numeric 1 as the text "1", so both forms match.
            String code = jo.getString("code");
            if (code.equals("1")) {
                // data is fetched as text and parsed again, which works whether the server sends
                // it as a nested object or as a JSON string.
                JSONObject data = new JSONObject(jo.getString("data"));
                String userId = data.optString("id");
                //保存用户信息到缓存
                kv.encode("id", userId);
                kv.encode("access_token", data.optString("token"));
                kv.encode("type", "3");
                //跳转首页
                Intent intent = new Intent(this, NavigationActivity.class);
                intent.putExtra("id", data.getString("id"));
                intent.putExtra("token", data.optString("token"));
                startActivity(intent);
                // finish removes the login screen so Back from NavigationActivity does not return
                // here.
                finish();
            } else {
                ToastUtils.showToast(this, jo.getString("info").toString());
            }
        } catch (JSONException e) {
            ToastUtils.showToast(this, "登录失败!");
            e.printStackTrace();
        }
    }

    private void submit() {
        // Checks run in a fixed order (agreement, account, code, then device id), and the first
        // one that fails shows its toast and returns.
        if (!isAgree) {
            ToastUtils.showToast(this, "请同意隐私协议");
            return;
        }
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils.showToast(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(devId)) {
            ToastUtils.showToast(this, "设备初始化失败，请重新进入");
            return;
        }


    }


    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_we_chat_conncet_account;
    }

    @Override
    public String loadSessionToken() {
        // Returns null; this view supplies no token.
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public void doLast(String s) {
        tv_get_code.setTextColor(getResources().getColor(R.color.black));
        tv_get_code.setText("剩余" + s + "s");
    }

    @Override
    public void doComplete() {
        // Re-enabling the button and restoring its label and color returns it to its idle state
        // for another request.
        tv_get_code.setEnabled(true);
        tv_get_code.setText("获取验证码");
        tv_get_code.setTextColor(getResources().getColor(R.color.login_get_code));
    }
}
