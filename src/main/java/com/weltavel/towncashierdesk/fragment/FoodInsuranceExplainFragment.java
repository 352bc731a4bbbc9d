/*
 * Shows an explanation page built from two web views: one renders HTML text from a server item,
 * and the other plays an embedded video that can go full screen. initViews creates the presenter
 * and requests the item. The presenter answers in onSuccess, which fills the text view and loads
 * or hides the video view. loadData sets up both web views and the full-screen handling, which
 * keeps its state in customView and customViewCallback. The loading dialog also exists only after
 * loadData, and the loading methods do nothing before that.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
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

import androidx.fragment.app.FragmentActivity;

import http.HttpRequestCallback;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.ui.binding.WebPageBinding;

import app.dialog.LoadingDialog;

import org.json.JSONObject;

import app.presenter.ItemPresenter;

public final class FoodInsuranceExplainFragment extends KtMvpBaseFragment implements HttpRequestCallback<HttpModel> {

    public WebPageBinding binding;
    public ItemPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Holds the full-screen video view while one is shown and is null otherwise;
     * customViewCallback is the callback to notify when that view is dismissed.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public View bindLayout(View view) {
        this.binding = WebPageBinding.bind(view);
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    public void initViews(boolean isTablet) {
        FragmentActivity requireActivity = requireActivity();
        // The fragment is passed as the callback, so the item request answers in onSuccess; the
        // string argument is passed through unchanged.
        ItemPresenter itemPresenter = new ItemPresenter(requireActivity, this);
        this.presenter = itemPresenter;
        itemPresenter.loadItem("132");
    }

    @Override
    public void loadData() {
        // showLoading and hideLoading check for null, so calls before this line leave the screen
        // unchanged.
        this.loadingDialog = new LoadingDialog(requireActivity());

        // 视频 WebView 设置
        WebSettings videoWebSettings = binding.secondWebView.getSettings();
        // The player page needs JavaScript and DOM storage, and the wide viewport with overview
        // mode fits the page to the view's width.
        videoWebSettings.setJavaScriptEnabled(true);
        videoWebSettings.setLoadWithOverviewMode(true);
        videoWebSettings.setUseWideViewPort(true);
        videoWebSettings.setDomStorageEnabled(true);

        // 允许媒体自动播放
        videoWebSettings.setMediaPlaybackRequiresUserGesture(false);
        // File and content URLs are allowed, and mixed content is always allowed, so http
        // resources can load inside an https player page.
        videoWebSettings.setAllowFileAccess(true);
        videoWebSettings.setAllowContentAccess(true);
        videoWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // 富文本 WebView
        binding.firstWebView.getSettings().setJavaScriptEnabled(true);
        // Only the text view gets this client, so the image resize script runs after each page it
        // finishes, not in the video view.
        binding.firstWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完后让所有图片按容器宽度缩放
                binding.firstWebView.loadUrl("javascript:(function() { " +
                        "var imgs = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < imgs.length; i++) {" +
                        "imgs[i].style.maxWidth = '100%';" +
                        "imgs[i].style.height = 'auto';" +
                        "}" +
                        "})()");
            }
        });

        // 视频全屏播放
        binding.secondWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is active is refused at once by reporting
                // it hidden, so at most one custom view is attached.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customViewCallback = callback;
                // The float division picks the orientation: 1920x1080 gives 1.78 and landscape,
                // while 720x1280 gives 0.56 and portrait. A zero height gives Infinity, which
                // means landscape, and 0/0 gives NaN, which fails the test and means portrait.
                float videoProportion = (float) view.getWidth() / view.getHeight();
                int orientation = videoProportion > 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                requireActivity().setRequestedOrientation(orientation);
                ViewGroup decorView = requireActivity().findViewById(android.R.id.content);
                decorView.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The inline player is hidden while the custom view covers the content area, and
                // onHideCustomView shows it again.
                binding.secondWebView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                // The null check makes a repeated hide call a no-op, and clearing customView lets
                // the next onShowCustomView proceed.
                if (customView != null) {
                    ViewGroup decorView = requireActivity().findViewById(android.R.id.content);
                    decorView.removeView(customView);
                    customView = null;
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                    }
                    binding.secondWebView.setVisibility(View.VISIBLE);
                    // Releases the orientation forced when the video went full screen.
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Supplies the image shown in place of the video before playback starts.
                return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_insurance_sample);
            }
        });
    }

    @Override
    public void onSuccess(HttpModel model) {
        try {
            JSONObject jsonObject = new JSONObject(model.getResult());
            // Any code other than 1 leaves both web views as they were.
            if (jsonObject.optInt("code") == 1) {
                JSONObject dataJson = jsonObject.optJSONObject("data");

                String descContent = dataJson.optString("desc");
                binding.firstWebView.loadDataWithBaseURL(null, descContent,
                        "text/html", "UTF-8", null);

                String videoId = dataJson.optString("video_url");
                // video_url holds only an id, which is appended to a player page address. An empty
                // value hides the video view instead.
                if (!TextUtils.isEmpty(videoId)) {
                    String videoUrl = "https://v.qq.com/txp/iframe/player.html?vid=" + videoId;
                    binding.secondWebView.loadUrl(videoUrl);
                    binding.secondWebView.setVisibility(View.VISIBLE);
                } else {
                    binding.secondWebView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns a new fragment with no arguments, because the item to load is fixed in
         * initViews.
         */
        public final FoodInsuranceExplainFragment newInstance() {
            return new FoodInsuranceExplainFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
