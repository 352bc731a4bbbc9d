/*
 * Runs the login screen's network calls. Each public method shows the view's loading state, posts
 * form parameters with OkGo, and hands the raw response text back to the same view. The text is
 * wrapped in an HttpModel whose integer tag says which request answered: 0 is the send-code call,
 * 1 login, 2 isConnect, 3 the code exchange and 4 the WeChat profile. Replies arrive
 * asynchronously through OkHttpStringCallBack, so the view's showDataInfo has to route on the tag
 * rather than on the order of calls. Every error path calls the base onError before it touches the
 * view.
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

import app.di.RetrofitClient;

public class NavLoginPresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * This single view receives the replies of all five requests. It also supplies the showLoading
     * and dismissLoading pair that brackets them.
     */
    private DataContract.View mView;

    public NavLoginPresenter(Context context, DataContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> data) {

    }

    @Override
    public void start(HashMap<String, String> data) {

    }

    /**
     * Requests a verification code for userName, which is sent under the key user_name (login uses
     * username instead). The reply comes back tagged 0.
     */
    public void sendCode(String userName) {
        mView.showLoading();
        HashMap parmars = new HashMap();
        parmars.put("user_name", userName);
        // FIRST_CACHE_THEN_REQUEST tells OkGo to look for a stored reply for this request before
        // it goes to the network.
        OkGo.<String>post(Constant.SendCode).params(parmars).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                // Loading is dismissed before the body is delivered, so the view's handler runs
                // after the spinner is already gone.
                mView.dismissLoading();
                mView.showDataInfo(new HttpModel(0, (String) response.body()));
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Sends the full login form, with each argument mapped to one form key (reg_id to
     * registration_id, nickName to nickname, unionId to unionid). The reply is tagged 1.
     */
    public void login(String username, String reg_id, String login_type, String reg_type, String is_verify, String verify
            , String user_openid, String headimgurl, String nickName, String unionId) {
        mView.showLoading();
        HashMap parmars = new HashMap();
        parmars.put("username", username);
        parmars.put("registration_id", reg_id);
        parmars.put("login_type", login_type);
        parmars.put("reg_type", reg_type);
        parmars.put("is_verify", is_verify);
        parmars.put("verify", verify);
        parmars.put("user_openid", user_openid);
        parmars.put("headimgurl", headimgurl);
        parmars.put("nickname", nickName);
        parmars.put("unionid", unionId);
        OkGo.<String>post(Constant.NewLogin).params(parmars).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.dismissLoading();
                mView.showDataInfo(new HttpModel(1, (String) response.body()));
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Posts to the same NewLogin endpoint as login, but with login_type fixed to "1" and no
     * username, is_verify, verify or unionid fields. Only the WeChat identity, reg_type and
     * registration_id are sent. Tag 2 lets the view tell this reply apart from a normal login
     * reply.
     */
    public void isConnect(String user_openid, String reg_type, String headimgurl, String nickname, String reg_id) {
        mView.showLoading();
        HashMap parmars = new HashMap();
        parmars.put("login_type", "1");
        parmars.put("user_openid", user_openid);
        parmars.put("reg_type", reg_type);
        parmars.put("headimgurl", headimgurl);
        parmars.put("nickname", nickname);
        parmars.put("registration_id", reg_id);
        OkGo.<String>post(Constant.NewLogin).params(parmars).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.dismissLoading();
                mView.showDataInfo(new HttpModel(2, (String) response.body()));
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Exchanges a WeChat authorization code at the shop server for that WeChat user's profile
     * (openid, nickname, headimgurl and unionid under data). The reply is tagged 3.
     */
    public void getAssessToken(String code) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("code", code);
        OkGo.<String>post(RetrofitClient.localUrl("https://app.service.example/dish/getWeixinUserInfo")).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        // Success delivers the body without calling dismissLoading; only the
                        // failure path dismisses it.
                        mView.showDataInfo(new HttpModel(3, (String) response.body()));
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Queries WeChat's public userinfo API directly instead of the shop server, passing the access
     * token and openid. The reply is tagged 4, and as in getAssessToken, loading is dismissed only
     * on failure.
     */
    public void getUserInfo(String access_token, String open_id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("access_token", access_token);
        params.put("openid", open_id);
        OkGo.<String>post("https://api.weixin.qq.com/sns/userinfo").params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(4, (String) response.body()));
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
