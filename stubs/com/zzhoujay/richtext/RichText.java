// Stand-in for RichText (com.zzhoujay.richtext): shows html in a TextView through android.text.Html, images loaded by Glide.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RichText {
    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /** Makes the folder that downloaded images are kept in. */
    public static void initCacheDir(Context context) {
        // The folder is only created: this stub loads its images through Glide and never reads or
        // writes this folder, whereas RichText keeps the images it downloads here.
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Lets go of what was bound to tag. The stand-in keeps nothing per tag: its images load through Glide
     * on the text view's context, which Glide releases with that context.
     */
    public static void clear(Object tag) {
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    @SuppressWarnings("deprecation")
    void show() {
        String source = config.source == null ? "" : config.source;
        final int width = Math.max(textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(),
                textView.getResources().getDisplayMetrics().widthPixels / 2);
        Html.ImageGetter imageGetter = url -> {
            UrlDrawable drawable = new UrlDrawable(width);
            if (url != null && !url.isEmpty()) {
                Glide.with(textView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        drawable.setImage(new BitmapDrawable(textView.getResources(), bitmap));
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
            return drawable;
        };
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan image : images) {
            imageUrls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.onImageClickListener != null) {
                        config.onImageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** An image's place in the text: grey until its picture arrives, then the picture scaled to the width. */
    private static final class UrlDrawable extends Drawable {
        private final int maxWidth;
        private Drawable image = new ColorDrawable(Color.LTGRAY);

        UrlDrawable(int maxWidth) {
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
