/*
 * ImageView whose height is measured under the width's constraints, so a view given an exact width
 * comes out square.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 将imgaeView 的高度设置和宽度一样
 */
public class RectangleImageView extends ImageView {

    public RectangleImageView(Context context) {
        super(context);
    }

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing widthMeasureSpec in place of heightMeasureSpec ties height to width; the incoming
     * height spec is ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //调用父类方法测量
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
