/*
 * Login screen that signs a user in with account name, password and a five-character verification
 * code, once the privacy-agreement checkbox is ticked. Button clicks go to LoginPresenter, and its
 * replies come back through showDataInfo, which routes them by HttpModel type: 0 for the version
 * check, 1 for sending a code, and 3 for login. A successful login writes the id, url and token
 * into the "User" and "store" MMKV stores, opens NavigationActivity and closes this screen. When
 * the server reports a newer version, the update dialog is shown, and its UpdateListener callback
 * downloads the APK with OkGo and then opens the system installer. After a code is sent, the send
 * button stays disabled during a 60-second RxTimerUtil countdown that reports back through doLast
 * and doComplete.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.UpdateMessageEntity;
import com.weltavel.towncashierdesk.presenter.LoginPresenter;
import com.weltavel.towncashierdesk.utils.RxTimerUtil;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.UpdataManager;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.DialogUpdateApp;
import com.weltavel.towncashierdesk.utils.dialog.Process;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.weltavel.towncashierdesk.utils.interfaces.UpdateListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leaf.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, presenter-view, update-dialog, countdown and checkbox listener, so each
 * of those callbacks is implemented below.
 */
public class LoginDinnerActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>, UpdateListener , RxTimerUtil.IRxLastTime , CompoundButton.OnCheckedChangeListener {

    private EditText et_name, et_pwd , et_code;
    private TextView tv_submit , tv_send_code;
    private BabushkaText bt_conceal;
    private CheckBox cb_conceal;
    /**
     * Multi-process "User" store that holds the agreement flag, the login id, url and access
     * token, and the login type.
     */
    private MMKV kv;
    private boolean isFirst;
    /**
     * Set by getVersionResponse from the server entity and read by downloadApk, so a download only
     * has a URL after a version reply has been parsed.
     */
    private String updateUrl;
    private DialogUpdateApp mDialogUpdateApp;
    private ProgressDialog pd;
    private LoginPresenter mPresenter;
    private ProcessDialog mProgressDialog;

    // 存储
    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Set to 3 in setListener and passed to the presenter's login call; the login reply comes back
     * as HttpModel type 3 and is handled by saleRoom.
     */
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_dinner;
    }

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        et_name = findViewById(R.id.et_name);
        et_pwd = findViewById(R.id.et_pwd);
        tv_submit = findViewById(R.id.tv_submit);
        et_code = findViewById(R.id.et_code);
        tv_send_code = findViewById(R.id.tv_send_code);
        bt_conceal = findViewById(R.id.bt_conceal);
        cb_conceal = findViewById(R.id.cb_conceal);
    }

    @Override
    protected void setListener() {
        // The update dialog receives this activity as its listener, which is how its no-argument
        // onClick() below starts the download.
        type = 3;
        mDialogUpdateApp = new DialogUpdateApp(this , this);
        mProgressDialog = new ProcessDialog(this);

        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        // The device id falls back to an empty string when the "store" file has none, and that
        // value is still sent with login.
        devId = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("devId" , "");

        // The saved agreement state is restored before the change listener is attached at the
        // setOnCheckedChangeListener call, so restoring it does not write the same value back.
        cb_conceal.setChecked(kv.decodeBool("concel" , false)); // 是否同意隐私政策

        // Clearing the spans first keeps the label from doubling if this runs again; the text is
        // then built from a black lead-in span and a bar-coloured agreement span, and the whole
        // view opens ConcealActivity when tapped.
        bt_conceal.reset();
        bt_conceal.addSpan(new BabushkaText.Span.Builder("我已阅读并同意").textColor(getResources().getColor(R.color.black)).build());
        bt_conceal.addSpan(new BabushkaText.Span.Builder("隐私协议").textColor(getResources().getColor(R.color.my_bar)).build());
        bt_conceal.display();
        bt_conceal.setOnClickListener(this);

        tv_submit.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        cb_conceal.setOnCheckedChangeListener(this);

        // Any exception from the notification check is ignored, so the rest of the screen setup is
        // not affected.
        try {
            showNotifyPermission();
        } catch (Exception e) {
        }

    }

    @Override
    protected void setData(boolean hasFocus) {

        // The presenter receives this activity both as context and as the view that gets
        // showDataInfo and the loading callbacks; the click handlers use mPresenter, so they
        // depend on this method having run.
        mPresenter = new LoginPresenter(this, this);

        // Request code 1 is the same one checked in onRequestPermissionsResult; the version check
        // is started immediately afterwards without waiting for the permission answer.
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);

        // 检测版本更新
        mPresenter.clickVersion();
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
    public void showLoading() {
        // The isShowing checks keep repeated loading calls from stacking dialogs or dismissing one
        // that is not open.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        // Types not listed here, including 2, are ignored.
        switch (httpModel.getType()){
            case 0:  // 检测版本更新
                getVersionResponse(httpModel.getResult());
                break;
            case 1:
                // 获取验证码
                dealSendCode(httpModel.getResult());
                break;
            case 3:
                saleRoom(httpModel.getResult());
                break;
        }
    }

    /**
     * 处理版本信息
     * @param string：获取到的返回值
     */
    private void getVersionResponse(String string) {
        UpdateMessageEntity updateMessageEntity;
        try {
            JSONObject jsonObject = new JSONObject(string);
            String code = jsonObject.getString("code");
            // The server code is compared as the string "1"; any other value shows the server's
            // "info" text instead.
            if (code.equals("1")){
                Gson gson=new Gson();
                String data = jsonObject.getString("data");
                Type type = new TypeToken<UpdateMessageEntity>(){}.getType();
                updateMessageEntity=gson.fromJson(data, type);
                // These defaults mean a null entity gives 0 > 0, so no update prompt appears.
                int version = 0;
                String version_name = "";
                String version_code = "0";
                if (updateMessageEntity != null) {
                    version = UpdataManager.getLocalVersionCode(this); // 当前的版本号
                    version_name = updateMessageEntity.getVersion_name(); // 版本名
                    version_code = updateMessageEntity.getVersion_code(); // 版本号
                    updateUrl = updateMessageEntity.getVersion_url(); // 版本地址
                }

                // 提示更新
                if(Integer.parseInt(version_code) > version){
                    // Reached when the server code is larger than the local one, for example
                    // server "12" against local 11; storage access is requested again before
                    // prompting because the download writes an APK file.
                    try {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Showing the version name is the prompt; the download itself starts only from
                    // the onClick() callback.
                    mDialogUpdateApp.setHintMessage(version_name);
                }
            }else{
                Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Read once in setListener and sent unchanged with every login attempt.
     */
    private String devId;

    /**
     * Handles the login reply, so it runs on HttpModel type 3.
     */
    public void saleRoom(String result) {
        // The process dialog is closed before parsing, so success, a server error and a parse
        // failure all leave it dismissed.
        Process.dismissProcessDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")){
                // "data" arrives as a JSON object and is re-parsed from its string form.
                JSONObject object = new JSONObject(jsonObject.getString("data").toString());
                // The id and access token go into the "User" store and are also written under the
                // different keys userId and userToken in the "store" file.
                kv.encode("id" , object.optString("id"));
                kv.encode("url" , object.optString("login_url")); // 登录url
                kv.encode("access_token" , object.optString("access_token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userToken", object.optString("access_token"));
                MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userId", object.optString("id"));
                // The login type is kept as the string "3" here, while submit stores reg_type as
                // the int 3.
                kv.encode("type" , 3 + ""); // 登录方式

                Intent intent = new Intent(this , NavigationActivity.class);
                // getString throws when id or login_url is missing, which lands in the catch with
                // the failure toast even though the stores were already written; token uses
                // optString and becomes empty instead.
                intent.putExtra("id" , object.getString("id"));
                intent.putExtra("login_url" , object.getString("login_url"));
                intent.putExtra("token" , object.optString("token"));
                startActivity(intent);
                // Finishing keeps the login screen out of the back stack behind the navigation
                // screen.
                finish();
            }else{
                ToastUtils.showToast(this , jsonObject.getString("info").toString());
            }
        } catch (JSONException e) {
            ToastUtils.showToast(this , "登录失败!");
            e.printStackTrace();
        }
    }

    /**
     * 处理发送验证码
     * @param result
     */
    private void dealSendCode(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Only a numeric code of 1 counts as sent: the button is disabled and a 60-second
            // countdown starts, and RxTimerUtil then drives doLast and doComplete.
            if(object.optInt("code") == 1){
                tv_send_code.setEnabled(false);
                RxTimerUtil.startTime(60 , this);
            }else{
                ToastUtils.showToast(this , object.optString("info").toString());
            }
        } catch (Exception e) {
            ToastUtils.showToast(this , "验证码发送失败");
            // A parse failure restores the button right away, undoing the gray background set when
            // it was clicked.
            doComplete();
        }
    }


    /**
     * 下载最新的apk文件
     */
    private void downloadApk() {
        // Tagging the request with this activity lets onDestroy cancel it through cancelTag.
        OkGo.<File>get(updateUrl).tag(this)
                .execute(new FileCallback("town.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        pd = new ProgressDialog(LoginDinnerActivity.this);
                        pd.setMessage("下载中...");
                        pd.setCanceledOnTouchOutside(false);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is scaled to the 0 to 100 range, so 0.42
                        // shows as 42.
                        pd.setMax(100);
                        pd.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From Android N onward the file must be shared through a content URI from
                        // FileProvider, and the authority string has to match the provider the app
                        // declares; read permission is granted to the installer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(
                                    LoginDinnerActivity.this,
                                    "com.weltavel.towncashierdesk.FileProvider",
                                    response.body());
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            // Older versions accept a plain file URI, and the new-task flag is set
                            // on that path.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(response.body()),"application/vnd.android.package-archive");
                        }
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!isFirst){
            isFirst = true;
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id because one listener serves the submit button, the send-code
        // button and the agreement label.
        switch (view.getId()){
            case R.id.tv_submit:
                submit();
                break;
            case  R.id.tv_send_code: // 获取验证码
                // With an empty name the click is ignored, and the button keeps its normal
                // background.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    return;
                }
                // The gray background stays until doComplete sets the orange one back, either when
                // the countdown ends or after a failed reply.
                tv_send_code.setBackground(getResources().getDrawable(R.drawable.shape_code_gray));
                mPresenter.sendCode(et_name.getText().toString());
                break;
            case R.id.bt_conceal: // 查看隐私协议
                startActivity(new Intent(this , ConcealActivity.class));
                break;
        }
    }

    /**
     * The checks run in a fixed order (agreement, name, password, code presence, code length) and
     * stop at the first failure with its own toast.
     */
    private void submit() {
        if(!cb_conceal.isChecked()){
            ToastUtils.showToast(this , "请先同意隐私协议");
            return;
        }

        String name = et_name.getText().toString();
        String pwd = et_pwd.getText().toString();
        String code = et_code.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast(this , getResources().getString(R.string.username));
            return;
        }

        if(TextUtils.isEmpty(pwd)){
            ToastUtils.showToast(this , getResources().getString(R.string.userpass));
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(this , getResources().getString(R.string.usercode));
            return;
        }

        // The code must be exactly five characters; "1234" and "123456" are both rejected here.
        if(code.length() != 5 ){
            ToastUtils.showToast(this , getResources().getString(R.string.usercode_format));
            return;
        }

        kv.encode("reg_type" , 3);

        // The login type is passed twice, as the string "3" and as the int field type, together
        // with the stored device id.
        mPresenter.login(name , pwd , devId , 3 + "" , type , code );

    }


    @Override
    public void onClick() {
        // UpdateListener callback from the update dialog; it downloads from updateUrl, which is
        // set only by the version reply.
        downloadApk();
    }

    /**
     * 跳转到系统的通知页面
     * 判断是否有通知权限，没有则进行跳转
     */
    public void showNotifyPermission() {
        // The dialog appears only when notifications are disabled for this app.
        boolean result = SystemUtils.isNotificationEnabled(this);
        if (!result) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("友情提示")
                    .setMessage("请打开通知栏权限，没有通知权限无法进行推送订单提醒")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // On GINGERBREAD and newer the user is sent to this app's details page
                            // in system settings, identified by its package name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(localIntent);
                        }
                    })
                    .setCancelable(false)
                    .create();
            // Touching outside the dialog dismisses it.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }
    /**
     * 用来判断权限是否被允许
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            int result = grantResults[0];//第一个权限的结果
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void doLast(String s) {
        // s is the remaining seconds as text, for example "42", which shows as a countdown label.
        tv_send_code.setText("剩余" + s +"s");
    }

    @Override
    public void doComplete() {
        // Runs when the countdown ends or after a failed send, restoring the button's label,
        // background and enabled state.
        tv_send_code.setEnabled(true);
        tv_send_code.setText("发送验证码");
        tv_send_code.setBackground(getResources().getDrawable(R.drawable.shape_withdraw_apply_orange));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change is saved at once, so the agreement stays ticked on the next visit.
        kv.encode("concel" , isChecked);
    }

    @Override
    public void cancel() {

    }

    @Override
    protected void onDestroy() {
        // Pending downloads tagged with this activity are cancelled so their callbacks do not run
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
