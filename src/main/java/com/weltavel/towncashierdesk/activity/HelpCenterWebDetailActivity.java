/*
 * Shows a help-center entry in two web views: an HTML description in webView1 and an optional
 * video player in wvVideo. The entry id arrives as the "helpCenterId" extra set by
 * Companion.newIntent, and requestActiveInfo passes it to ItemPresenter. The presenter answers
 * through the HttpRequestCallback methods, and onSuccess loads the description HTML and, when a
 * video id is present, a player page. The video view's chrome client swaps in a full-screen view
 * on request and restores the inline panel when it is hidden. The current full-screen view and its
 * callback are kept in two fields, so at most one full-screen view is attached at a time.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import http.HttpRequestCallback;
import click.ViewClickHelper;
import app.dialog.LoadingDialog;
import app.presenter.ItemPresenter;
import statusbar.StatusBarUtils;
import app.ui.binding.WebPanelBinding;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class HelpCenterWebDetailActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel> {
    public static final Companion Companion = new Companion();
    public LoadingDialog loadingDialog;

    public WebPanelBinding binding;

    public ItemPresenter presenter;
    /**
     * Full-screen view handed over by wvVideo while it is shown, or null when none is shown; both
     * chrome-client callbacks use this null check as their showing flag.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Static accessors that take the activity as an argument; the anonymous chrome client reaches
     * the fields through them.
     */
    public static final WebPanelBinding getBinding(HelpCenterWebDetailActivity $this) {
        return $this.binding;
    }

    public static final View getCustomView(HelpCenterWebDetailActivity $this) {
        return $this.customView;
    }

    public static final WebChromeClient.CustomViewCallback getCustomViewCallback(HelpCenterWebDetailActivity $this) {
        return $this.customViewCallback;
    }

    public static final void setCustomView(HelpCenterWebDetailActivity $this, View view) {
        $this.customView = view;
    }

    public static final void setCustomViewCallback(HelpCenterWebDetailActivity $this, WebChromeClient.CustomViewCallback customViewCallback) {
        $this.customViewCallback = customViewCallback;
    }

    @Override
    public View createContentView() {
        WebPanelBinding inflate = WebPanelBinding.inflate(getLayoutInflater());
        // binding is only assigned here, and initViews and onSuccess dereference it without a
        // check, so this must run before either of them.
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white_ffff));
    }

    @Override
    public void requestActiveInfo(boolean requestResult) {
        // A new presenter is created on every call; without the helpCenterId extra, no request is
        // sent and no content is loaded.
        presenter = new ItemPresenter(this, this);
        Intent intent = getIntent();
        String helpCenterId = intent.getStringExtra("helpCenterId");
        if (helpCenterId != null) {
            ItemPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.loadItem(helpCenterId);
            }
        }
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog((Context) this);

        // wvVideo gets what embedded playback needs: JavaScript, DOM storage, a wide viewport and
        // autoplay without a user gesture. webView1 only needs JavaScript for the script injected
        // after its page loads.
        WebSettings webSettings = binding.wvVideo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webView1.getSettings().setJavaScriptEnabled(true);

        binding.webView1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, every img is limited to the view's width with its height
                // following, so wide pictures do not force horizontal scrolling.
                super.onPageFinished(view, url);
                // 缩放 HTML 内容中的图片
                binding.webView1.loadUrl("javascript:(function() { " +
                        "var imgs = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < imgs.length; i++) {" +
                        "imgs[i].style.maxWidth = '100%';" +
                        "imgs[i].style.height = 'auto';" +
                        "}" +
                        "})()");
            }
        });


        binding.wvVideo.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Poster shown before a video starts playing: the launcher icon decoded from
                // resources.
                return BitmapFactory.decodeResource(HelpCenterWebDetailActivity.this.getResources(), R.mipmap.ic_launcher);
            }

            @Override
            public void onHideCustomView() {
                // Only acts while a full-screen view is attached, so a second hide call does
                // nothing.
                if (HelpCenterWebDetailActivity.getCustomView(HelpCenterWebDetailActivity.this) != null) {
                    // 获取 Activity 的内容布局
                    ViewGroup decorView = findViewById(android.R.id.content);  // android.R.id.content 就是 Activity 的根布局
                    // 从根布局中移除自定义视图
                    decorView.removeView(HelpCenterWebDetailActivity.getCustomView(HelpCenterWebDetailActivity.this));

                    // Clearing the field lets the next onShowCustomView accept a new view.
                    HelpCenterWebDetailActivity.setCustomView(HelpCenterWebDetailActivity.this, (View) null);
                    CustomViewCallback callback = HelpCenterWebDetailActivity.getCustomViewCallback(HelpCenterWebDetailActivity.this);
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }

                    WebPanelBinding webPanelBinding = HelpCenterWebDetailActivity.getBinding(HelpCenterWebDetailActivity.this);
                    webPanelBinding.wvVideo.setVisibility(View.VISIBLE);
                    // Gives orientation back to the system after onShowCustomView locked it.
                    HelpCenterWebDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A request that arrives while a view is already showing is refused by reporting
                // it hidden straight away.
                if (HelpCenterWebDetailActivity.getCustomView(HelpCenterWebDetailActivity.this) != null) {
                    callback.onCustomViewHidden();
                } else {
                    HelpCenterWebDetailActivity.setCustomView(HelpCenterWebDetailActivity.this, view);
                    HelpCenterWebDetailActivity.setCustomViewCallback(HelpCenterWebDetailActivity.this, callback);
                    // Orientation follows the view's shape. For example, 1920x1080 gives 1.78,
                    // which selects landscape, and 1080x1920 gives 0.56, which selects portrait. A
                    // view not yet laid out reports 0x0, giving NaN, which fails the comparison
                    // and selects portrait.
                    float aspectRatio = (float) view.getWidth() / (float) view.getHeight();
                    if (aspectRatio > 1.0F) {
                        HelpCenterWebDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        HelpCenterWebDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    ((ViewGroup) findViewById(android.R.id.content))
                            .addView(HelpCenterWebDetailActivity.getCustomView(HelpCenterWebDetailActivity.this),
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // The inline video panel is hidden while the full-screen view covers the
                    // content area; onHideCustomView makes it visible again.
                    WebPanelBinding webPanelBinding = HelpCenterWebDetailActivity.getBinding(HelpCenterWebDetailActivity.this);
                    webPanelBinding.wvVideo.setVisibility(View.GONE);
                }
            }
        });
        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        RelativeLayout rlBack = binding.rlBack;
        viewClickHelper.setOnClick(rlBack, new Function1() {
            @Override
            public Object invoke(Object it) {
                HelpCenterWebDetailActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public void onSuccess(HttpModel data) {
        // Only a response with code 1 changes the views. Other codes, and any exception (including
        // a missing "data" object, which makes obj null), leave the views as they were, because
        // the catch swallows the exception.
        try {
            String result = data.getResult();
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject obj = jsonObject.optJSONObject("data");
                String desc = obj.optString("desc");
                // With a null base URL, relative links in desc have no page address to resolve
                // against.
                binding.webView1.loadDataWithBaseURL(null,desc, "text/html", "UTF-8", null);
                String videoUrl = obj.optString("video_url");
                if (!TextUtils.isEmpty(videoUrl)) {
                    // video_url carries only a video id, which is appended to a fixed player page
                    // address; for example, "abc123" yields an address ending in vid=abc123.
                    String finalUrl = "https://v.qq.com/txp/iframe/player.html?vid=" + videoUrl;
                    binding.wvVideo.loadUrl(finalUrl);
                    binding.wvVideo.setVisibility(View.VISIBLE);
                } else {
                    // With no video id, the panel takes no space, so the description fills the
                    // screen.
                    binding.wvVideo.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showLoading() {
        // Repeated calls while the dialog is visible are ignored, so it is never shown twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The isFinishing check skips dismissing the dialog once the activity is being torn down.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Failures are not reported to the user.
     */
    @Override
    public void onError() {

    }

    public final static class Companion {
        /**
         * Builds the launch intent, storing the id under the same "helpCenterId" key that
         * requestActiveInfo reads.
         */
        public final Intent newIntent(Context context, String id) {
            Intent intent = new Intent(context, HelpCenterWebDetailActivity.class);
            intent.putExtra("helpCenterId", id);
            return intent;
        }

    }

}
