// Stand-in for ByRichEditor's RichEditor: an editable rich text, read in and handed out as html through android.text.Html.
package me.jingbin.richeditor.editrichview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * This stub edits in a plain EditText and converts to and from html with android.text.Html, unlike
 * ByRichEditor, whose RichEditor is a WebView driven through JavaScript, so html output and
 * styling differ.
 */
public class RichEditor extends EditText {
    public interface OnOutHandleListener {
        void onClickHeaderImageListener();

        void onGetTitleContent(String title, String content);
    }

    private OnOutHandleListener onOutHandleListener;
    private String title = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnOutHandleListener(OnOutHandleListener listener) {
        this.onOutHandleListener = listener;
    }

    /** Shows a title and html content to edit. */
    @SuppressWarnings("deprecation")
    public void edOutdata(String title, String content) {
        this.title = title == null ? "" : title;
        setText(Html.fromHtml(content == null ? "" : content, Html.FROM_HTML_MODE_LEGACY, this::imageFor, null));
    }

    /** Inserts the picture at url where the cursor stands. */
    public void edAddNetImg(String url) {
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(imageFor(url), url), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getText();
        int cursor = Math.max(0, getSelectionStart());
        text.insert(cursor, image);
        setSelection(Math.min(text.length(), cursor + 1));
    }

    /** Hands the title and the edited content, as html, to the OnOutHandleListener. */
    public void edThishtml() {
        // Here the listener runs at once, inside this call. In ByRichEditor the content is read
        // from the web page through JavaScript, so it arrives later.
        if (onOutHandleListener != null) {
            onOutHandleListener.onGetTitleContent(title, Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
        }
    }

    private Drawable imageFor(String url) {
        final int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), getResources().getDisplayMetrics().widthPixels / 2);
        final ImageHolder holder = new ImageHolder(width);
        if (url != null && !url.isEmpty()) {
            Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    holder.setImage(new BitmapDrawable(getResources(), bitmap));
                    invalidate();
                    requestLayout();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        return holder;
    }

    /** A picture's place in the text: grey until the picture arrives, then the picture scaled to the width. */
    private static final class ImageHolder extends Drawable {
        private final int maxWidth;
        private Drawable image = new ColorDrawable(Color.LTGRAY);

        ImageHolder(int maxWidth) {
            this.maxWidth = maxWidth;
            setBounds(0, 0, maxWidth, maxWidth / 2);
            image.setBounds(getBounds());
        }

        void setImage(Drawable picture) {
            int width = picture.getIntrinsicWidth();
            int height = picture.getIntrinsicHeight();
            if (width > maxWidth && width > 0) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            image = picture;
            setBounds(0, 0, width, height);
            image.setBounds(getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            image.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            image.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
