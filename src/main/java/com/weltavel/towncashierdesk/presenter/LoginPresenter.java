/*
 * Handles login-screen requests: a version check, the login itself and sending a verification
 * code. Each one posts a map and passes the raw reply to the view in an HttpModel. The version
 * check is tagged 0 and the code request 1, while login uses the caller's type as its tag. The
 * view must therefore know which type it passed to tell a login reply from the other two.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class LoginPresenter implements DataContract.Presenter{
    private Context mContext;
    private DataContract.View mView;

    public LoginPresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {


    }

    /**
     * 检测当前版本是否为最新版本
     */
    public void clickVersion() {
        HashMap<String ,String > params = new HashMap<>();
        params.put("key","values");
        String access_url = Constant.DetectionVersion;
        OkGo.<String>post(access_url).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks the version check reply.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * @param name   用户名
     * @param psw    密码
     * @param allId  registration_id
     * @param imei   reg_type
     * @param type   登录方式，同时作为返回结果的类型
     * @param isOpen verify
     */
    public void login(String name, String psw, String allId, String imei, int type, String isOpen) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", psw);
        params.put("registration_id", allId);
        params.put("reg_type", imei);
        // "" + type turns the int into text, so 2 becomes "2"; the same int is reused as the reply
        // tag below.
        params.put("type", "" + type);
        // is_verify is fixed at "1"; the caller's isOpen goes out as verify.
        params.put("is_verify", "1");
        params.put("verify", isOpen);
        String access_url = Constant.login;
        // NO_CACHE keeps OkGo from reading or storing a cached reply, so each login attempt goes
        // to the network with the credentials just entered.
        OkGo.<String>post(access_url).params(params).cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Loading is dismissed before the reply is delivered, and the tag is the
                        // login type passed in.
                        mView.showDataInfo(new HttpModel(type, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String userName){
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Only the user name is sent.
        params.put("user_name",userName);
        OkGo.<String>post(Constant.SendCode).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Tag 1 marks the verification code reply, delivered after loading is
                        // dismissed.
                        mView.showDataInfo(new HttpModel(1,response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
