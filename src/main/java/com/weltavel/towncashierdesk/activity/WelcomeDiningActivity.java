/*
 * Splash screen that checks for an app update, shows the privacy rule dialog on first use, and
 * then forwards to the main or login screen. setData requests storage permissions on API 23 and
 * up, and the permission result (or, on older releases, setData itself) asks WelcomePresenter for
 * version data. dealDinnerVersionResponse compares the remote version code with the local one and
 * records updateUrl when an update exists. Which dialog appears depends on the order of the first
 * window focus, the version reply and the rule dialog's confirm, coordinated through isFirst,
 * updateUrl and the "concel" flag in the "User" MMKV store. The update dialog's confirm button
 * downloads and installs the APK; the other paths end in dealLogin.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.UpdateMessageEntity;
import com.weltavel.towncashierdesk.presenter.WelcomePresenter;
import app.push.PushManager;
import statusbar.StatusBarUtils;
import com.weltavel.towncashierdesk.utils.UpdataManager;
import com.weltavel.towncashierdesk.utils.dialog.DialogUpdateUI;
import com.weltavel.towncashierdesk.utils.dialog.RuleDialog;
import com.weltavel.towncashierdesk.utils.interfaces.DialogRuleConfirmListener;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeDiningActivity extends MvpBaseActivity implements DataContract.View<HttpModel>, ViewClickListener, DialogRuleConfirmListener {
    protected String name = "weltavel";
    /**
     * Set on the first window focus; before that, a reply announcing an update only records
     * updateUrl and leaves showing the update dialog to onWindowFocusChanged.
     */
    private boolean isFirst;

    private WelcomePresenter mPresenter;//获取版本号
    private ProgressDialog pd;
    private RuleDialog mRuleDialog;
    private boolean isAgreeRule;
    private String updateMessage;
    /**
     * Set only when the remote version is newer, so a non-empty value means an update is pending.
     */
    private String updateUrl;
    private DialogUpdateUI mDialogUpdateUI;
    private MMKV kv;

    @Override
    protected void getView() {
        //修改状态栏颜色
        StatusBarUtils.sethuawei(WelcomeDiningActivity.this);
    }


    private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void setListener() {
        // The activity is the click listener for the update dialog, handled in clickViewListener.
        mDialogUpdateUI = new DialogUpdateUI(this, this);
        mRuleDialog = new RuleDialog(this);
        mRuleDialog.setListener(this);
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        // Read once here; on first focus it decides whether the rule dialog is needed.
        isAgreeRule = kv.decodeBool("concel", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only for the first focus gain; later focus changes, such as after a dialog closes,
        // are ignored.
        if (!isFirst) {
            isFirst = true;
            if (!isAgreeRule) {//未点击同意，需要弹出规则
                if (!mRuleDialog.isShowing()) {
                    mRuleDialog.show();
                }
            } else {//已点击同意，需要弹出更新
                // If the version reply has not arrived yet, updateUrl is still null and nothing is
                // shown; the reply handler then shows the dialog itself, because isFirst is
                // already true.
                if (!TextUtils.isEmpty(updateUrl)) {
                    showUpdateDialog(updateUrl);
                }
            }

        }
    }

    @Override
    protected void setData(boolean isRefresh) {
        mPresenter = new WelcomePresenter(this, this);//获取版本号

        // On API 23 and up the version request waits for onRequestPermissionsResult; older
        // releases grant permissions at install time, so the request is sent at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(WelcomeDiningActivity.this, PERMISSIONS_STORAGE, 1);
        } else {
            mPresenter.clickVersion();
        }

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDataInfo(HttpModel o) {
        if (o.getType() == 0) {//版本号更新
            dealDinnerVersionResponse(baseDealResult(o.getResult()));
        }
    }

    private void dealDinnerVersionResponse(String result) {
        //处理版本更新
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean b = jsonObject.getString("code").equals("1");
            if (b) {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                UpdateMessageEntity updateMessageEntity = gson.fromJson(data, new TypeToken<UpdateMessageEntity>() {
                }.getType());
                //比较版本号：本地版本号、获取回来的版本号
                int localVersionCode = 0;
                // The defaults make a null entity compare 0 with 0, which is not newer, so it
                // falls through to dealLogin. With a remote "25" and a local 24, the update branch
                // runs instead.
                String remoteVersionCode = "0";
                if (updateMessageEntity != null) {
                    localVersionCode = UpdataManager.getLocalVersionCode(WelcomeDiningActivity.this);
                    String version_name = updateMessageEntity.getVersion_name();
                    remoteVersionCode = updateMessageEntity.getVersion_code();
                }
                if (Integer.parseInt(remoteVersionCode) > localVersionCode) {
                    //处理版本更新
                    updateUrl = updateMessageEntity.getVersion_url();
                    // The update dialog is shown here only when the rule dialog is closed and the
                    // window has focus; otherwise confirm or onWindowFocusChanged shows it later
                    // from updateUrl.
                    if (!mRuleDialog.isShowing()) {
                        if (isFirst) {
                            if (mDialogUpdateUI != null && !mDialogUpdateUI.isShowing()) {
                                mDialogUpdateUI.show();
                            }
                        }
                    }
                } else {
                    //跳转登录页
                    if (!mRuleDialog.isShowing()) {
                        // While the rule dialog is open, navigation is left to confirm, which
                        // calls dealLogin when no update is pending.
                        dealLogin();
                    }
                }
            } else {
                Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                //跳转登录页
                if (!mRuleDialog.isShowing()) {
                    dealLogin();
                }
            }
        } catch (JSONException e) {
            // A malformed reply goes straight to dealLogin, without the rule-dialog check the
            // other branches make.
            e.printStackTrace();
            //跳转登录页
            dealLogin();
        }
    }

    private void showUpdateDialog(String url) {
        // Avoids showing a dialog on an activity that is closing, for example after dealLogin has
        // finished it.
        if (isFinishing()) {
            return;
        }
        if (mDialogUpdateUI != null && !mDialogUpdateUI.isShowing()) {
            mDialogUpdateUI.show();
        }
    }




    private void downloadApk() {
        // Saves the file as store.apk; the tag lets onDestroy cancel the download.
        OkGo.<File>get(updateUrl)
                .tag(this)
                .execute(new FileCallback("store.apk") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        mDialogUpdateUI.setCompelOblige(true);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Log.e("logzz", progress.fraction + "----" + progress.fraction * 100);
                        // fraction runs from 0 to 1 and is scaled to a whole percent; 0.375
                        // becomes 37.
                        mDialogUpdateUI.setCurrentProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (mDialogUpdateUI != null) {
                            mDialogUpdateUI.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                            Uri apkUri = FileProvider.getUriForFile(WelcomeDiningActivity.this, "com.weltavel.towncashierdesk.FileProvider", response.body());
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(response.body()), "application/vnd.android.package-archive");
                        }

                        startActivity(intent);
                    }
                });
    }

    //跳转登录页

    public void dealLogin() {
        // An id cached by a previous login means the user skips the login screen and opens
        // NavigationActivity at once.
        String id = kv.decodeString("id", "");
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            finish();
        } else {
            // With no cached id, the splash stays for 2000 ms on a background thread before
            // LoginActivity opens; an interrupt skips the navigation.
            new Thread(new Runnable() {
                public void run() {
                    //休眠
                    try {
                        Thread.sleep(2000);
                        // 跳转页面
                        Intent intent = new Intent(WelcomeDiningActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();// 开启分线程
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the APK download tagged with this activity before it is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches setData. Only the first permission's result is checked, and
        // whether it is granted or not, the version request is posted after 1000 ms.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clickVersion();
                    }
                }, 1000);
            } else {
                //用户拒绝了权限
                ToastUtils.showToast(this, "禁止存储权限应用会出现异常");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clickVersion();
                    }
                }, 1000);

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void clickViewListener(View v) {
        // tv_confirm starts the APK download; any other click from the update dialog skips the
        // update and goes to dealLogin.
        if (v.getId() == R.id.tv_confirm) {
            downloadApk();
        } else {
            dealLogin();
        }
    }

    @Override
    public void confirm() {
        //初始化推送
        PushManager.init(getApplicationContext());
        // Persisting the agreement means the rule dialog is not shown on later launches. If the
        // version reply has not arrived yet, updateUrl is empty and this goes straight to
        // dealLogin.
        kv.encode("concel", true);
        //弹出更新
        if (!TextUtils.isEmpty(updateUrl)) {
            showUpdateDialog(updateUrl);
        } else {
            dealLogin();
        }
    }
}
