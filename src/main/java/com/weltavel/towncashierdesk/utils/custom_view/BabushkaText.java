/*
 * Builds one styled text out of several pieces. Callers make each piece with Span.Builder, add it
 * with addSpan, then call updateText (or its aliases display and applySpans). That call joins all
 * piece texts in list order, marks each piece's character range with its own styles and hands the
 * result to setText. clear and its aliases reset and clearSpans drop every piece and blank the
 * text. The static defaultTextSize is refreshed by each view's init and supplies the default size
 * that a Builder reads when it is created.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class BabushkaText extends TextView {
    /**
     * Pieces in display order. addSpan only appends here, so nothing shows until updateText runs.
     */
    public List<Span> spans;

    /**
     * Shared by every instance and overwritten by the most recently constructed view; it stays 0
     * until some view has run init.
     */
    public static int defaultTextSize;
    public static float defaultRelativeSize = 1f;

    public BabushkaText(Context context) {
        super(context);
        init();
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void addSpan(Span span) {
        spans.add(span);
    }

    /**
     * Strikethrough, underline, subscript and superscript are attached only when flagged. Style,
     * absolute size, relative size and foreground color are always attached. The background is
     * attached only when it differs from -1, the value the Builder uses for no background.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking on the
     * style.
     */
    public final void applySpan(Span span, SpannableString str, int spanStart, int spanEnd) {
        if (Span.isSubscript(span)) {
            str.setSpan(new SubscriptSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Span.isSuperscript(span)) {
            str.setSpan(new SuperscriptSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Span.isStrikethrough(span)) {
            str.setSpan(new StrikethroughSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Span.isUnderline(span)) {
            str.setSpan(new UnderlineSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        str.setSpan(new StyleSpan(Span.getStyle(span)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(int) takes the size in pixels, matching defaultTextSize, which comes
        // from getTextSize().
        str.setSpan(new AbsoluteSizeSpan(Span.getAbsoluteSize(span)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new RelativeSizeSpan(Span.getRelativeSize(span)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Span.getForegroundColor(span)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (Span.getBackgroundColor(span) != -1) {
            str.setSpan(new BackgroundColorSpan(Span.getBackgroundColor(span)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void updateText() {
        // combine all spannedStrings and count their lengths
        StringBuilder stringBuilder = new StringBuilder();
        for (Span span : spans) {
            stringBuilder.append(Span.getText(span));
        }
        SpannableString spannableString = new SpannableString(stringBuilder.toString());

        // Each piece covers [beginIndex, beginIndex + length). The pieces "12" and ".50" give the
        // text "12.50" with ranges 0–2 and 2–5.
        int beginIndex = 0;

        // apply all the spans, counting their lengths so they run contiguously
        for (Span span : spans) {
            applySpan(span, spannableString, beginIndex, beginIndex + Span.getText(span).length());
            beginIndex += Span.getText(span).length();
        }

        setText(spannableString);
        // Vertical centering is applied again on every update.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void init() {
        spans = new ArrayList<>();
        // getTextSize() is in pixels, and the cast drops any fraction, so 42.5 becomes 42.
        defaultTextSize = (int) getTextSize();
    }

    public void clear() {
        // A fresh list replaces the old one, so Span objects added earlier stay out of the next
        // updateText.
        spans = new ArrayList<>();
        setText("");
    }

    /** updateText and clear under the names some screens call. */
    public void display() {
        updateText();
    }

    public void applySpans() {
        updateText();
    }

    public void reset() {
        clear();
    }

    public void clearSpans() {
        clear();
    }

    public static int getDefaultTextSize() {
        return defaultTextSize;
    }

    public static float getDefaultRelativeSize() {
        return defaultRelativeSize;
    }

    /**
     * One piece's text and styles, copied from a Builder when it is built; later changes to that
     * Builder do not reach it. Only text and foregroundColor are not final, so only they can be
     * changed after building.
     */
    public static class Span {
        public String text;
        public final int absoluteSize;
        public int foregroundColor;
        public final int backgroundColor;
        public final float relativeSize;
        public final int style;
        public final boolean underline;
        public final boolean superscript;
        public final boolean subscript;
        public final boolean strikethrough;

        public Span(Builder builder) {
            text = Builder.getText(builder);
            absoluteSize = Builder.getSize(builder);
            foregroundColor = Builder.getForegroundColor(builder);
            backgroundColor = Builder.getBackgroundColor(builder);
            relativeSize = Builder.getRelativeSize(builder);
            style = Builder.getStyle(builder);
            underline = Builder.isUnderline(builder);
            superscript = Builder.isSuperscript(builder);
            subscript = Builder.isSubscript(builder);
            strikethrough = Builder.isStrikethrough(builder);
        }

        /**
         * These static getters take the Span as an argument and read its fields directly.
         */
        public static String getText(Span span) {
            return span.text;
        }

        public static boolean isSubscript(Span span) {
            return span.subscript;
        }

        public static boolean isSuperscript(Span span) {
            return span.superscript;
        }

        public static boolean isStrikethrough(Span span) {
            return span.strikethrough;
        }

        public static boolean isUnderline(Span span) {
            return span.underline;
        }

        public static int getStyle(Span span) {
            return span.style;
        }

        public static int getAbsoluteSize(Span span) {
            return span.absoluteSize;
        }

        public static float getRelativeSize(Span span) {
            return span.relativeSize;
        }

        public static int getForegroundColor(Span span) {
            return span.foregroundColor;
        }

        public static int getBackgroundColor(Span span) {
            return span.backgroundColor;
        }

        /**
         * Collects the settings for one piece. Defaults are taken when the Builder is constructed:
         * the current defaultTextSize, black text, no background (-1), relative size 1, normal
         * style and every flag off. Only style, color and size have setters. Background, relative
         * size and the four flags are set by assigning the public fields before build().
         */
        public static class Builder {
            public final String text;
            public int size = BabushkaText.getDefaultTextSize();
            public int foregroundColor = Color.BLACK;
            public int backgroundColor = -1;
            public float relativeSize = BabushkaText.getDefaultRelativeSize();
            public int style = Typeface.NORMAL;
            public boolean underline = false;
            public boolean strikethrough = false;
            public boolean superscript = false;
            public boolean subscript = false;

            public Builder(String text) {
                this.text = text;
            }

            public static String getText(Builder builder) {
                return builder.text;
            }

            public static int getSize(Builder builder) {
                return builder.size;
            }

            public static int getForegroundColor(Builder builder) {
                return builder.foregroundColor;
            }

            public static int getBackgroundColor(Builder builder) {
                return builder.backgroundColor;
            }

            public static float getRelativeSize(Builder builder) {
                return builder.relativeSize;
            }

            public static int getStyle(Builder builder) {
                return builder.style;
            }

            public static boolean isUnderline(Builder builder) {
                return builder.underline;
            }

            public static boolean isSuperscript(Builder builder) {
                return builder.superscript;
            }

            public static boolean isSubscript(Builder builder) {
                return builder.subscript;
            }

            public static boolean isStrikethrough(Builder builder) {
                return builder.strikethrough;
            }

            /**
             * Each call returns a new Span holding a snapshot of the current settings, so one
             * Builder can produce several differing pieces.
             */
            public Span build() {
                return new Span(this);
            }

            /**
             * Setters return this so calls can be chained, as in new
             * Builder("Total").setSize(30).setForegroundColor(Color.RED).build().
             */
            public Builder setStyle(int style) {
                this.style = style;
                return this;
            }

            public Builder setForegroundColor(int color) {
                foregroundColor = color;
                return this;
            }

            public Builder setSize(int size) {
                this.size = size;
                return this;
            }

            /** The same settings under the names most screens call. */
            public Builder textColor(int color) {
                return setForegroundColor(color);
            }

            public Builder textSize(int size) {
                return setSize(size);
            }

            public Builder style(int style) {
                return setStyle(style);
            }
        }
    }

}
