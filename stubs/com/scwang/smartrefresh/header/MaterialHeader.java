// Stand-in for SmartRefreshHeader's MaterialHeader: a round progress spinner above the content while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progressView;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(0, padding, 0, padding);
        progressView = new ProgressBar(context);
        int size = (int) (32 * density);
        addView(progressView, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the refreshing state reaches this stub's spinner; the library's header also draws
        // its arc as the pull moves.
        progressView.setIndeterminate(newState == RefreshState.Refreshing);
    }
}
