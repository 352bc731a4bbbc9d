// Stand-in for RichText's RichTextConfig: the html text and settings a RichText is built from.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

public final class RichTextConfig {
    final String source;
    final OnImageClickListener onImageClickListener;
    final Object tag;

    private RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
        this.onImageClickListener = build.onImageClickListener;
        this.tag = build.tag;
    }

    public static final class RichTextConfigBuild {
        final String source;
        OnImageClickListener onImageClickListener;
        Object tag;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.onImageClickListener = listener;
            return this;
        }

        /** Ties the text to tag, usually the activity that shows it. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Shows the html in textView: its text, links and images, each image tappable. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.show();
            return richText;
        }
    }
}
