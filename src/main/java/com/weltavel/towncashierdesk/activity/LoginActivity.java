/*
 * Runs the cashier-desk sign-in screen, which offers two ways in: a phone account with an SMS
 * code, or WeChat authorization. User actions call NavLoginPresenter, and its replies come back
 * through showDataInfo tagged with a result type, which picks the handler. The WeChat path starts
 * in wake, resumes in onNewIntent with the returned code, then passes through the access-token
 * reply, the profile fields and the isConnect check. If no account is bound, the WeChat fields
 * stay in the activity, so a later account login sends them as well. Both successful routes write
 * the same id and token into the "User" and "store" MMKV stores and open NavigationActivity.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WXAccessTokenEntity;
import com.weltavel.towncashierdesk.model.WXUserInfo;
import com.weltavel.towncashierdesk.presenter.NavLoginPresenter;
import com.weltavel.towncashierdesk.utils.RxTimerUtil;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import app.screenshot.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the RxTimerUtil callback, so the SMS-code countdown can redraw the get-code button
 * through doLast and doComplete.
 */
public class LoginActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>, RxTimerUtil.IRxLastTime {

    /**
     * Assigned only in setData, so clicks and onNewIntent rely on setData having run before they
     * call the presenter.
     */
    private NavLoginPresenter mPresenter;
    private EditText et_account, et_code;
    private TextView tv_login, tv_version_code, tv_get_code, tv_login_hint;
    private ImageView iv_wechat_login, iv_agreement_chose;
    /**
     * Mirrors the "concel" flag in the User store: it is restored at setup and saved on every
     * toggle, and submit refuses to log in while it is false.
     */
    private boolean isAgree;
    /*----------------------微信相关---------------------*/
    private String openId, accessToken, wxHeadUrl, wxName, unionId;
    /**
     * Requested in setData with request code 1, the same code that onRequestPermissionsResult
     * checks.
     */
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ProgressDialog pd;
    private ProcessDialog mProcessDialog;
    private ConstraintLayout cl_other_way;
    /**
     * Opened in multi-process mode as the "User" store; both login handlers write id, access_token
     * and type into it.
     */
    private MMKV kv;
    private BabushkaText bt_agreement;
    /**
     * Read once at setup from the "store" store with "" as default, then passed to both login and
     * isConnect.
     */
    private String devId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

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
        tv_login_hint = findViewById(R.id.tv_login_hint);
        cl_other_way = findViewById(R.id.cl_other_way);

    }

    @Override
    protected void setListener() {
        // Empty strings rather than null, so login can send the WeChat fields even when WeChat was
        // never used. openId first holds the authorization code and is then replaced by the real
        // openid.
        openId = "";
        wxHeadUrl = "";
        wxName = "";
        unionId = "";
        mProcessDialog = new ProcessDialog(this);
        pd = new ProgressDialog(this);
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        devId = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("devId", "");
        tv_version_code.setText("v" + SystemUtils.getVersionName(LoginActivity.this));
        // Restores the agreement choice from earlier sessions and sets the matching checkbox
        // image.
        isAgree = kv.decodeBool("concel", false);
        if (isAgree) {
            iv_agreement_chose.setImageResource(R.mipmap.icon_login_chose);
        } else {
            iv_agreement_chose.setImageResource(R.mipmap.icon_login_no_chose);
        }
        bt_agreement.reset();
        // Builds the agreement label from two spans, black lead text and link text in the bar
        // color; tapping the label opens ConcealActivity.
        bt_agreement.addSpan(new BabushkaText.Span.Builder("我已阅读并同意")
                .textColor(getResources().getColor(R.color.black))
                .build());
        bt_agreement.addSpan(new BabushkaText.Span.Builder("隐私协议")
                .textColor(getResources().getColor(R.color.my_bar))
                .build());
        bt_agreement.display();
        tv_login.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        iv_agreement_chose.setOnClickListener(this);

    }

    @Override
    protected void setData(boolean isCache) {
        // Asks for storage permissions and shows the notification prompt before the presenter
        // exists, so both appear as soon as the screen loads.
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        showNotifyPermission();
        mPresenter = new NavLoginPresenter(this,this);
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because weChatLogin reads getIntent(); without it the extras would
        // come from the intent that first launched the activity.
        setIntent(intent);
        weChatLogin();
    }

    private void weChatLogin() {
        openId = getIntent().getStringExtra("code");
        // An intent without a "code" extra, for example a plain relaunch, starts no request.
        if (!TextUtils.isEmpty(openId)) {
            mPresenter.getAssessToken(openId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wechat_login:
                wake();
                break;
            case R.id.tv_get_code:
                // An empty account field is ignored silently: no request and no toast.
                if(!TextUtils.isEmpty(et_account.getText().toString())){
                    mPresenter.sendCode(et_account.getText().toString());
                }
                break;
            case R.id.tv_login:
                submit();
                break;
            case R.id.iv_agreement_chose:
                if (isAgree) {
                    isAgree = false;
                    iv_agreement_chose.setImageResource(R.mipmap.icon_login_no_chose);
                } else {
                    isAgree = true;
                    iv_agreement_chose.setImageResource(R.mipmap.icon_login_chose);
                }
                // The toggle is saved at once, so the choice survives leaving the screen without
                // logging in.
                kv.encode("concel", isAgree);
                break;
            case R.id.bt_agreement:
                startActivity(new Intent(this, ConcealActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Starts WeChat authorization through AppConstants.wxApi; onNewIntent reads the returned code from
     * the "code" extra.
     */
    public void wake() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope, because the later steps read nickname, head image and
        // unionid.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        AppConstants.wxApi.sendReq(req);

    }
    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or dismiss calls harmless when several requests
        // overlap.
        if (null != mProcessDialog && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (null != mProcessDialog && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        // Result types from the presenter. The WeChat path chains 3 (the user's profile for the
        // code) to 2 (isConnect); 0 is the SMS code and 1 is account login.
        switch (httpModel.getType()) {
            case 0:
                dealSendCode(baseDealResult(httpModel.getResult()));
                break;
            case 1:
                dealLoginResult(baseDealResult(httpModel.getResult()));
                break;
            case 2:
                dealIsConnectResult(baseDealResult(httpModel.getResult()));
                break;
            case 3:
                dealGetAssessToken(baseDealResult(httpModel.getResult()));
                break;
            // Type 4 enters dealGetUserInfo directly; dealGetAssessToken reaches the same step on
            // its own after parsing the token reply.
            case 4:
                dealGetUserInfo(baseDealResult(httpModel.getResult()));
                break;
            default:
                break;
        }
    }

    private void dealSendCode(String result){
        try {
            JSONObject object=new JSONObject(result);
            // On code 1 the button is disabled and a 60-second countdown starts; doComplete
            // enables it again when the countdown ends.
            if(object.optInt("code")==1){
                tv_get_code.setEnabled(false);
                RxTimerUtil.startTime(60, LoginActivity.this);
            }else {
                ToastUtils.showToast(LoginActivity.this, object.optString("info").toString());
            }
        }catch (Exception e){
            ToastUtils.showToast(LoginActivity.this, "验证码发送失败!");
        }
    }

    private void dealLoginResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString turns a numeric code into text, so both 1 and "1" match here. The data is
            // parsed from its string form, so it may arrive as a nested object or as JSON text.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                // The same id and token go to the "User" store and to the "store" store as userId
                // and userToken, and type "3" marks this login kind.
                kv.encode("id", data.optString("id"));
                kv.encode("access_token", data.optString("token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userToken", data.optString("token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userId", data.optString("id"));
                kv.encode("type", "3");
                Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                // getString throws if "id" is missing; the catch then shows the failure toast and
                // the screen stays open.
                intent.putExtra("id", data.getString("id"));
                intent.putExtra("token", data.optString("token"));
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(LoginActivity.this, jsonObject.getString("info").toString());
            }
        } catch (JSONException e) {
            ToastUtils.showToast(LoginActivity.this, "登录失败!");
            e.printStackTrace();
        }
    }


    private void dealIsConnectResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Code -2 means the WeChat identity has no bound account. The WeChat button and the
            // other-way block are hidden and the hint is shown, so the account form is the only
            // way left. openId and the profile fields stay set for submit.
            if (object.optInt("code") == -2) {
                tv_login_hint.setVisibility(View.VISIBLE);
                iv_wechat_login.setVisibility(View.INVISIBLE);
                cl_other_way.setVisibility(View.INVISIBLE);
            } else {
                // Any code other than -2 counts as success; a reply without "data" throws and ends
                // in the WeChat failure toast.
                JSONObject data = new JSONObject(object.getString("data"));
                kv.encode("id", data.optString("id"));
                kv.encode("access_token", data.optString("token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userToken", data.optString("token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userId", data.optString("id"));
                kv.encode("type", "3");
                Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                intent.putExtra("id", data.getString("id"));
                intent.putExtra("token", data.optString("token"));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(LoginActivity.this, "微信登录失败!");
        }
    }

    /**
     * Step 3 of the WeChat chain: keeps the openid of the profile that the server gave for the
     * code, then goes on with that profile.
     */
    private void dealGetAssessToken(String result) {
        try {
            Gson gson = new Gson();
            // The same "data" text is parsed twice, here as WXAccessTokenEntity and again in
            // dealGetUserInfo as WXUserInfo, so one JSON object must carry both the token fields
            // and the profile fields.
            String data = new JSONObject(result).optString("data");
            WXAccessTokenEntity entity = gson.fromJson(data, WXAccessTokenEntity.class);
            // Without an openid the chain stops here, and openId still holds the authorization
            // code set in weChatLogin.
            if (entity != null && !TextUtils.isEmpty(entity.getOpenid())) {
                openId = entity.getOpenid();
                accessToken = entity.getAccess_token();
                dealGetUserInfo(data);
            } else {
                ToastUtils.showToast(LoginActivity.this, "微信登录失败!");
            }
        } catch (Exception e) {
            ToastUtils.showToast(LoginActivity.this, "微信登录失败!");
        }
    }

    private void dealGetUserInfo(String result) {
        try {
            Gson gson = new Gson();
            WXUserInfo info = gson.fromJson(result, WXUserInfo.class);
            // If Gson yields null, the chain simply stops, with no toast and no isConnect call.
            if (info != null) {
                wxHeadUrl = info.getHeadimgurl();
                wxName = info.getNickname();
                unionId = info.getUnionid();
                // Sends "3" as the login kind, matching the type value stored after a successful
                // login.
                mPresenter.isConnect(openId, "3", wxHeadUrl, wxName, devId);
            }
        } catch (Exception e) {
            ToastUtils.showToast(LoginActivity.this, "微信登录失败!");
        }
    }


    private void submit() {
        // The checks run in order: agreement first, then account, then code, so only the first
        // missing item is reported.
        if(!isAgree){
            ToastUtils.showToast(LoginActivity.this, "请同意隐私协议");
            return;
        }
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils.showToast(LoginActivity.this, "请输入账号");
            return;
        }

        if (TextUtils.isEmpty(et_code.getText().toString())) {
            ToastUtils.showToast(LoginActivity.this, "请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(devId)){
            ToastUtils.showToast(this,"设备初始化失败，请重新进入");
        }

        // "0", "3" and "1" are fixed arguments. openId, wxHeadUrl, wxName and unionId are either
        // the empty defaults or the values kept from an unbound WeChat attempt, which links that
        // WeChat profile to this account login.
        mPresenter.login(et_account.getText().toString(), devId, "0", "3", "1", et_code.getText().toString(), openId, wxHeadUrl, wxName, unionId);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1 && grantResults.length > 0) {

            for (int grantResult : grantResults) {

                if (grantResult == PackageManager.PERMISSION_DENIED) {
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void doLast(String result) {
        // Called for each countdown tick with the remaining seconds, for example "剩余42s", in black
        // while the button is disabled.
        tv_get_code.setTextColor(getResources().getColor(R.color.black));
        tv_get_code.setText("剩余" + result + "s");
    }

    @Override
    public void doComplete() {
        // Puts back the original label and color and enables the button so a new code can be
        // requested.
        tv_get_code.setEnabled(true);
        tv_get_code.setText("获取验证码");
        tv_get_code.setTextColor(getResources().getColor(R.color.login_get_code));
    }

    public void showNotifyPermission(){
        // The dialog appears only when notifications are off for this app.
        if(!SystemUtils.isNotificationEnabled(this)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("友情提示")
                    .setMessage("请打开通知栏权限，没有通知权限无法进行推送订单提醒")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent localIntent = new Intent();
                            // NEW_TASK lets the settings screen open as its own task.
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From API 9 up, the standard app-details settings action is used with
                            // a "package:" URI for this app; the older branch names the settings
                            // activity directly.
                            if (Build.VERSION.SDK_INT >= 9) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(localIntent);
                        }
                    })
                    .setCancelable(false)
                    .create();
            // Although setCancelable(false) is called earlier, this call makes the dialog
            // cancelable again, so back and outside taps close it.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }
}
