/*
 * Shows a web page whose URL comes in through the "ruleUrl" extra, inside a white-status-bar
 * screen with a back button. The header text follows the title the page reports to the
 * WebChromeClient.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

import statusbar.StatusBarUtils;

public class ConcealActivity extends MvpBaseActivity {

    /**
     * Opens the page at url (the privacy and service texts), read back from the "ruleUrl" extra.
     */
    public static Intent newIntent(Context context, String url) {
        // The extra key here must match the one initData reads.
        return new Intent(context, ConcealActivity.class).putExtra("ruleUrl", url);
    }

    @Override
    public int createContentView() {
        return R.layout.concealweb_layout;
    }

    @Override
    public void initPresenter(boolean isInit) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null, which is passed straight to loadUrl.
        String url = getIntent().getStringExtra("ruleUrl");
        TextView title = findViewById(R.id.title);
        WebView concealWebView = findViewById(R.id.concealWebView);
        concealWebView.loadUrl(url);
        concealWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String _title) {
                super.onReceivedTitle(view, _title);
                // Each title the page reports replaces the header text.
                title.setText(_title);
            }
        });
    }

}
