/*
 * Wraps a PopupWindow that is set up once from a Builder. The Builder collects the content view,
 * the size and the dismiss listener, and create passes them to the private constructor. That
 * constructor makes the window focusable, lets a tap outside close it and gives it a transparent
 * background. The built object then shows the window under an anchor, reports whether it is
 * showing, and dismisses it.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window built from a view: focusable, closed by a tap outside, and shown below an
 * anchor view.
 */
public class PopupBuilder {

    public final PopupWindow window;

    private PopupBuilder(Builder builder) {
        // The final true makes the window focusable, so it takes key input, including back, while
        // it is shown.
        window = new PopupWindow(builder.view, builder.width, builder.height, true);
        window.setOutsideTouchable(true);
        // The transparent drawable gives the window a background without painting anything behind
        // the content view.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.onDismissListener != null) {
            window.setOnDismissListener(builder.onDismissListener);
        }
    }

    public PopupBuilder showAsDropDown(View anchor, int xOff, int yOff) {
        // xOff and yOff shift the window, in pixels, from the anchor's bottom-left corner.
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Both sizes default to WRAP_CONTENT, so a window built with no size call takes the size
         * of its view.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOnDismiss(PopupWindow.OnDismissListener listener) {
            return setOnDismissListener(listener);
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** Width and height in pixels, or the LayoutParams MATCH_PARENT (-1) and WRAP_CONTENT (-2). */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSize(int width, int height) {
            return size(width, height);
        }

        public PopupBuilder create() {
            if (view == null) {
                // With no view set, an empty View is used instead, so the PopupWindow still has
                // content; such a window shows nothing.
                view = new View(context);
            }
            return new PopupBuilder(this);
        }

        public PopupBuilder build() {
            return create();
        }
    }
}
