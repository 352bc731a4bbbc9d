package com.weltavel.towncashierdesk.utils.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screens' pager. With setIsScanScroll(false) a swipe no longer changes the page; the
 * bottom bar's tabs still do, through setCurrentItem.
 */
public class SlideViewPager extends ViewPager {

    private boolean isScanScroll = true;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScanScroll(boolean isScanScroll) {
        this.isScanScroll = isScanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isScanScroll && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isScanScroll && super.onTouchEvent(event);
    }
}
