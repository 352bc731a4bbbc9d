// Stand-in for SmartRefreshLayout's ClassicsFooter: a text line below the content that tells the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final TextView titleText;
    private final ProgressBar progressView;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Only a spinner and a text line are drawn; the library's footer also has an arrow that
        // turns while pulling, and a failure text this stub lacks.
        progressView = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressView, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextSize(14);
        titleText.setPadding(padding / 2, 0, 0, 0);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        show();
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        show();
    }

    private void show() {
        if (noMoreData) {
            titleText.setText("没有更多数据了");
        } else if (state == RefreshState.ReleaseToLoad) {
            titleText.setText("释放立即加载");
        } else if (state == RefreshState.Loading) {
            titleText.setText("正在加载...");
        } else if (state == RefreshState.LoadFinish) {
            titleText.setText("加载完成");
        } else {
            titleText.setText("上拉加载更多");
        }
        progressView.setVisibility(!noMoreData && state == RefreshState.Loading ? VISIBLE : GONE);
    }
}
