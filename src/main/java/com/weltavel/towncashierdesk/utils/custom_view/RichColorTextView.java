/*
 * Builds one line of text out of separately formatted pieces. Callers make each Piece through
 * Piece.Builder.Companion.create and build, queue it with addPiece, then call build, which joins
 * all piece texts into one SpannableString and marks each piece's character range with its own
 * spans through applySpans. clear empties the queue and the shown text so the view can be
 * refilled. Builders take their default size from the static defaultTextSize, which each
 * constructed view overwrites with its own text size.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("AppCompatCustomView")
public final class RichColorTextView extends TextView {

    /**
     * Shared by all instances: each constructor overwrites it with that view's text size in
     * pixels, so the latest view wins; until any view is built it is 0, and a Builder made then
     * defaults to size 0.
     */
    public static int defaultTextSize;
    public static final Companion Companion = new Companion(null);
    @NotNull
    public List<Piece> pieces = new ArrayList<Piece>();

    /**
     * Returns this so calls chain; nothing appears until build runs, and a null piece throws at
     * the check.
     */
    @NotNull
    public final RichColorTextView addPiece(@NotNull Piece piece) {
        Intrinsics.checkNotNullParameter(piece, "piece");
        this.pieces.add(piece);
        return this;
    }

    /**
     * Styles the range from start up to end, exclusive. The four flags add spans only when set,
     * while style, absolute size, relative size and text colour are attached for every piece.
     */
    public final void applySpans(Piece piece, SpannableString spannableString, int start, int end) {
        if (piece.isSubscript()) {
            spannableString.setSpan(new SubscriptSpan(), start, end, 33);
        }
        if (piece.isSuperscript()) {
            spannableString.setSpan(new SuperscriptSpan(), start, end, 33);
        }
        if (piece.isStrike()) {
            spannableString.setSpan(new StrikethroughSpan(), start, end, 33);
        }
        if (piece.isUnderline()) {
            spannableString.setSpan(new UnderlineSpan(), start, end, 33);
        }
        spannableString.setSpan(new StyleSpan(piece.getStyle()), start, end, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(piece.getTextSize()), start, end, 33);
        spannableString.setSpan(new RelativeSizeSpan(piece.getTextSizeRelative()), start, end, 33);
        spannableString.setSpan(new ForegroundColorSpan(piece.getTextColor()), start, end, 33);
        // -1 is the Builder default, so pieces that never set a background get no background span.
        if (piece.getBackgroundColor() != -1) {
            spannableString.setSpan(new BackgroundColorSpan(piece.getBackgroundColor()), start, end, 33);
        }
    }

    /**
     * Two passes: the first joins all texts so the SpannableString has its full length, the second
     * gives each piece the range its text occupies. Example: pieces "Total " and "12" give "Total
     * 12" with ranges 0–6 and 6–8. With no pieces the view shows empty text.
     */
    @NotNull
    public final RichColorTextView build() {
        StringBuilder sb = new StringBuilder();
        for (Piece it : this.pieces) {
            sb.append(it.getText());
        }
        SpannableString spannableString = new SpannableString(sb.toString());
        int start = 0;
        for (Piece piece : this.pieces) {
            // start carries the running offset, so each range begins where the previous text
            // ended; an empty text gets an empty range.
            applySpans(piece, spannableString, start, start + piece.getText().length());
            start += piece.getText().length();
        }
        setText(spannableString);
        // Set on every build, replacing any gravity set earlier.
        setGravity(16);
        return this;
    }

    /**
     * Clears queue and shown text together, so the next addPiece/build starts from nothing instead
     * of adding to old pieces.
     */
    @NotNull
    public final RichColorTextView clear() {
        this.pieces.clear();
        setText("");
        return this;
    }

    /**
     * Mask 6 has bits 2 and 4 set, so attributeSet and defStyleAttr both fall back to null and 0;
     * the two-argument form passes mask 4, which keeps its attributeSet and only defaults
     * defStyleAttr.
     */
    public RichColorTextView(@NotNull Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RichColorTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RichColorTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        defaultTextSize = (int) getTextSize();
    }

    public static final int getDefaultTextSize() {
        return defaultTextSize;
    }

    /**
     * Each argument is kept or defaulted by one mask bit: bit 2 for attributeSet, bit 4 for
     * defStyleAttr; the marker only makes this signature distinct.
     */
    public /* synthetic */ RichColorTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    /**
     * Holds one run of text with its formatting; made by Piece.Builder and read by applySpans
     * during build.
     */
    public static final class Piece {
        static {
            new Companion(null);
        }

        public final int backgroundColor;
        public final boolean strike;
        public final int style;
        public final boolean subscript;
        public final boolean superscript;

        @NotNull
        public String text;
        public int textColor;
        public final int textSize;
        public final float textSizeRelative;
        public final boolean underline;

        /**
         * Equal only when all ten fields match; textSizeRelative goes through Float.equals, so two
         * NaN values match while 0.0f and -0.0f do not.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Piece)) {
                return false;
            }
            Piece piece = (Piece) obj;
            if (!Intrinsics.areEqual((Object) this.text, (Object) piece.text)) {
                return false;
            }
            if (this.textColor != piece.textColor) {
                return false;
            }
            if (this.textSize != piece.textSize) {
                return false;
            }
            if (this.backgroundColor != piece.backgroundColor) {
                return false;
            }
            if (!Intrinsics.areEqual(Float.valueOf(this.textSizeRelative), Float.valueOf(piece.textSizeRelative))) {
                return false;
            }
            if (this.style != piece.style) {
                return false;
            }
            if (this.underline != piece.underline) {
                return false;
            }
            if (this.superscript != piece.superscript) {
                return false;
            }
            if (this.strike != piece.strike) {
                return false;
            }
            return this.subscript == piece.subscript;
        }

        public final int getBackgroundColor() {
            return this.backgroundColor;
        }

        public final boolean isStrike() {
            return this.strike;
        }

        public final int getStyle() {
            return this.style;
        }

        public final boolean isSubscript() {
            return this.subscript;
        }

        public final boolean isSuperscript() {
            return this.superscript;
        }

        @NotNull
        public final String getText() {
            return this.text;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        public final int getTextSize() {
            return this.textSize;
        }

        public final float getTextSizeRelative() {
            return this.textSizeRelative;
        }

        public final boolean isUnderline() {
            return this.underline;
        }

        /**
         * Folds the fields in the order equals checks them with multiplier 31, booleans as 1 or 0
         * and the float by its bit pattern, which matches Float.equals, so equal pieces hash
         * alike.
         */
        @Override
        public int hashCode() {
            int result = this.text.hashCode();
            result = (((((result * 31 + this.textColor) * 31 + this.textSize) * 31 + this.backgroundColor) * 31 + Float.floatToIntBits(this.textSizeRelative)) * 31 + this.style) * 31;
            result = (result + (this.underline ? 1 : 0)) * 31;
            result = (result + (this.superscript ? 1 : 0)) * 31;
            result = (result + (this.strike ? 1 : 0)) * 31;
            return result + (this.subscript ? 1 : 0);
        }

        /**
         * Arguments follow field order: text, textColor, textSize, backgroundColor,
         * textSizeRelative, style, then underline, superscript, strike, subscript; positional
         * callers must keep the flags in that order. A null text throws.
         */
        public Piece(@NotNull String text, int textColor, int textSize2, int backgroundColor2, float textSizeRelative2, int style2, boolean underline2, boolean superscript2, boolean strike2, boolean subscript2) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize2;
            this.backgroundColor = backgroundColor2;
            this.textSizeRelative = textSizeRelative2;
            this.style = style2;
            this.underline = underline2;
            this.superscript = superscript2;
            this.strike = strike2;
            this.subscript = subscript2;
        }


        @Override
        @NotNull
        public String toString() {
            return "Piece(text=" + this.text + ", textColor=" + this.textColor + ", textSize=" + this.textSize + ", backgroundColor=" + this.backgroundColor + ", textSizeRelative=" + this.textSizeRelative + ", style=" + this.style + ", underline=" + this.underline + ", superscript=" + this.superscript + ", strike=" + this.strike + ", subscript=" + this.subscript + ")";
        }

        /**
         * Only textColor and textSize have chained setters; the other public fields are assigned
         * directly before build.
         */
        public static final class Builder {
            public static final Companion Companion = new Companion(null);
            public int style;
            public boolean underline;
            public boolean strike;
            public boolean superscript;
            public boolean subscript;

            @NotNull
            public final String text;
            public int textSize;
            public int textColor;
            public int backgroundColor;
            public float textSizeRelative;

            /**
             * The size default is read from defaultTextSize now, so views constructed later do not
             * change it. Text is not checked here; a null one fails in the Piece constructor.
             */
            public Builder(String str) {
                this.text = str;
                this.textSize = RichColorTextView.getDefaultTextSize();
                this.textColor = -16777216;
                this.backgroundColor = -1;
                this.textSizeRelative = 1.0f;
            }

            /**
             * Each call makes a new Piece from the current values, so one builder can yield
             * several variants.
             */
            @NotNull
            public final Piece build() {
                return new Piece(this.text, this.textColor, this.textSize, this.backgroundColor, this.textSizeRelative, this.style, this.underline, this.superscript, this.strike, this.subscript);
            }

            @NotNull
            public final Builder textColor(int i) {
                this.textColor = i;
                return this;
            }

            @NotNull
            public final Builder textSize(int i) {
                this.textSize = i;
                return this;
            }

            public /* synthetic */ Builder(String str, DefaultConstructorMarker defaultConstructorMarker) {
                this(str);
            }


            public static final class Companion {
                public Companion() {
                }


                /**
                 * Rejects a null text before any builder is made.
                 */
                @NotNull
                public final Builder create(@NotNull String text) {
                    Intrinsics.checkNotNullParameter(text, "text");
                    return new Builder(text, null);
                }

                public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                    this();
                }
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
