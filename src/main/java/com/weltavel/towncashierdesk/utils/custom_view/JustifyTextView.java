/*
 * Draws the text itself instead of using TextView's drawing, keeping the line breaks from
 * getLayout() but placing lines with its own spacing. onDraw sets lineY and viewWidth, then
 * handles each line but the last. A line that is empty or ends in a newline is drawn plainly; any
 * other line goes to drawJustifiedLine, which spreads its characters so the line spans the
 * measured width. Lines are drawn from x 0, so left and right padding are not applied.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description   : 自定义的两端对齐的文本视图
 */
public class JustifyTextView extends TextView {
    /**
     * Baseline of the line being drawn. onDraw advances it and drawJustifiedLine reads it, so it
     * must be set before each call.
     */
    public int lineY;
    public int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 非空且不以换行符结尾的行才需要两端对齐
     */
    public final boolean isJustifiable(String text) {
        return (text != null) && text.length() != 0 && (text.charAt(text.length() - 1) != '\n');
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Because TextView's own drawing is skipped, the paint's color and drawable state are
        // brought up to date here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // 1.布局宽度
        viewWidth = getMeasuredWidth();
        // 目标文字
        String text = getText().toString();
        // 2.首行Y坐标
        lineY = 0;
        // The first baseline sits one text size below the top, so 42 px text puts it at 42.
        lineY += getTextSize();
        // 获取TextView初始化之后分好的行数
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // FontMetrics 保存着关于字体的一些参数
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 3.行高度 = 文字高度(descent 保存着需要向下调整的值) 乘 行距倍数 + 行距增量
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // For example, ascent -39.6 and descent 10.4 give 50, and 50 times 1.2 plus 0 gives 60 px
        // between baselines; the int cast drops any fraction.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        // 4.把每一行copy出来
        for (int i = 0; i < layout.getLineCount(); i++) {
            // 行开始
            int lineStart = layout.getLineStart(i);
            // 行结束
            int lineEnd = layout.getLineEnd(i);
            float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            if (i < layout.getLineCount() - 1) {
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }
            } else {
                // 最后一行直接绘制
                canvas.drawText(line, 0, lineY, paint);
            }

            lineY += textHeight;
        }
    }

    public final void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        float startX = 0;

        // A line longer than 3 that starts with two ASCII spaces draws one space width, then drops
        // its two leading spaces.
        if (isIndented(lineStart, line)) {
            canvas.drawText(" ", 0, lineY, getPaint());
            startX += StaticLayout.getDesiredWidth(" ", getPaint());
            line = line.substring(2);
        }

        int gapCount = line.length() - 1;
        // Two leading full-width spaces are drawn together as one unit, and the loop starts after
        // them; otherwise it starts at the first character.
        int i = 2;

        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {//两个全角的空格
            String substring = line.substring(0, 2);
            float two = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, startX, lineY, getPaint());
            startX += two;
        } else {
            i = 0;
        }

        // lineWidth was measured on the whole line before any leading spaces were removed. A 300
        // px view and a 240 px line of 7 characters give 6 gaps of 10 px.
        float interval = (viewWidth - lineWidth) / gapCount;

        for (; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, lineY, getPaint());

            startX += cw + interval;
        }
    }

    private static final int SPEC_INDENT_LENGTH = 3;

    public final boolean isIndented(int lineStart, String text) {
        return text.length() > SPEC_INDENT_LENGTH && (text.charAt(0) == 32)
                && (text.charAt(1) == 32);
    }

}
