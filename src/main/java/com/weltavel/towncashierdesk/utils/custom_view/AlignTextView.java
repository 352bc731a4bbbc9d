/*
 * Replaces TextView's drawing of plain String text with justified drawing. onDraw walks the lines
 * that getLayout() already broke, and drawJustifiedLine spreads each line's leftover width evenly
 * between its characters so the line reaches the right padding. The last line is drawn as is,
 * unless justify is on and the text fits on one line; then that single line is spread too. Text
 * that is not a String, such as spanned text, is drawn by TextView unchanged.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

public class AlignTextView extends TextView {
    
    public boolean justify;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Index 0 is the first attribute of the AlignTextView styleable, and justify stays false
        // when the attribute is absent. The TypedArray must be recycled after reading.
        justify = ta.getBoolean(0, false);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence cs = getText();
        // The character-by-character drawing below uses only the view's paint, so it would drop
        // spans; only plain String text is justified.
        if (!(cs instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String)cs;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout baselines are measured from the top of the text area, so the top padding
            // shifts them into view coordinates.
            int lineBaseline = layout.getLineBaseline(i) + getPaddingTop();//基准线
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            if (justify && layout.getLineCount() == 1) { //需要对齐并且只有一行,对测量的text的进行重绘
                String trimLine = text.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
                drawJustifiedLine(canvas, trimLine, lineBaseline, width);
            } else {
                if (i == layout.getLineCount() - 1) { //最后一行直接绘制
                    String lastLineText = text.substring(lineStart);
                    canvas.drawText(lastLineText, getPaddingLeft(), lineBaseline, getPaint());
                    break;
                }
                String line = text.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
                drawJustifiedLine(canvas, line, lineBaseline, width);
            }
        }
    }

    /**
     * Description: 绘制文字两端对齐
     * @param width 文字总宽度
     */
    public final void drawJustifiedLine(Canvas canvas, String text, float lineBaseline, float width) {

        float startX = getPaddingLeft();

        if (text.length() < 1) {
            return;
        }
        boolean endWithBreak = (text.charAt(text.length() - 1) == '\n');
        int intervalCount = text.length() - 1;
        if (endWithBreak || intervalCount == 0) {    //结束为回车，或长度为1都正常绘制
            canvas.drawText(text, startX, lineBaseline, getPaint());
        } else {
            // Spare width is spread over length - 1 gaps. A 300 px view with 10 px padding on each
            // side and a 200 px line of 5 characters leaves 80 px, which is 20 px per gap.
            float drawWidth = getMeasuredWidth() - width - getPaddingLeft() - getPaddingRight();
            float intervalWidth = drawWidth / intervalCount;
            for (int i = 0; i < text.length(); i++) {
                String currentCharText = String.valueOf(text.charAt(i));
                float currentTextWidth = StaticLayout.getDesiredWidth(currentCharText, getPaint());
                canvas.drawText(currentCharText, startX, lineBaseline, getPaint());
                startX += currentTextWidth + intervalWidth;
            }
        }
    }

}
