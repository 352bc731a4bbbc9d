/*
 * Lists the store's bound WeChat users and unbinds the one tapped, both through
 * UserSettingsPresenter. initPresenter asks for the list at once, onSuccess rebuilds one text row
 * per user, and a successful unbind asks for the list again so the rows match the server.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;

import org.json.JSONArray;
import org.json.JSONObject;

import app.presenter.UserSettingsPresenter;
import http.HttpRequestCallback;
import toast.ToastUtils;

/**
 * The WeChat users bound to the store (they get its order notices); tapping one unbinds it.
 * Opened from the store settings.
 */
public class UnbindWechatActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel> {
    public static final Companion companion = new Companion();
    public LinearLayout userList;
    public UserSettingsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_wechat;
    }

    @Override
    protected void getView() {
        userList = findViewById(R.id.ll_wechat_users);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter(boolean hasNetwork) {
        presenter = new UserSettingsPresenter(this, this);
        presenter.loadSettings();
    }

    /** Type 0 is the list of bound users, type 1 the answer to an unbinding. */
    @Override
    public void onSuccess(HttpModel data) {
        try {
            // checkResponse shows info on code 0 and goes to login on -5, returning the text
            // unchanged; any code but 1 then stops here.
            JSONObject result = new JSONObject(checkResponse(data.getResult()));
            if (result.optInt("code") != 1) {
                return;
            }
            if (data.getType() == 1) {
                ToastUtils.show(this, "解绑成功");
                presenter.loadSettings();
                return;
            }
            // Clearing first keeps a reload from adding rows twice; a missing data array leaves
            // the list empty.
            userList.removeAllViews();
            JSONArray users = result.optJSONArray("data");
            for (int i = 0; users != null && i < users.length(); i++) {
                // getJSONObject throws on an entry that is not an object, which ends the loop and
                // keeps the rows already added.
                JSONObject user = users.getJSONObject(i);
                // Kept per row so each row's tap passes its own openid to bindOpenId.
                String openId = user.optString("openid");
                TextView row = new TextView(this);
                row.setText(user.optString("nickname"));
                // Padding is in pixels, so the row size varies with screen density.
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> presenter.bindOpenId(openId));
                userList.addView(row);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public static final class Companion {
        public final Intent createIntent(Context context) {
            return new Intent(context, UnbindWechatActivity.class);
        }
    }
}
