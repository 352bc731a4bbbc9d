package com.weltavel.towncashierdesk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.screenshot.AppConstants;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;

/**
 * Where WeChat's SDK hands WeChat's answers to this app. A sign-in answer with its code goes back to the
 * login screen, whose onNewIntent reads the "code" extra; this screen shows nothing and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // an intent that is not WeChat's answer is handed to neither method: nothing is left to show
        if (!AppConstants.wxApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, NavLoginActivity.class);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            // the login screen below is brought back to the top with this intent, not started again
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
