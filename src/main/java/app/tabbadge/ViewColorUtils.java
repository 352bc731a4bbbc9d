package app.tabbadge;

import android.animation.ArgbEvaluator;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

/**
 * Colour and size helpers of the tab badges: colour blending and tinting, and the screen's dp and sp
 * scale.
 */
public final class ViewColorUtils {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private ViewColorUtils() {
    }

    /** The colour fraction of the way from fromColor to toColor. */
    public static int evaluateColor(float fraction, int fromColor, int toColor) {
        return (Integer) EVALUATOR.evaluate(fraction, fromColor, toColor);
    }

    /** Tints an image's drawable, or else the view's background. */
    public static void tint(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view.getBackground() != null) {
            view.getBackground().mutate().setTint(color);
        }
    }

    /** Pixels per dp, whole. */
    public static int getDp() {
        return Math.round(Resources.getSystem().getDisplayMetrics().density);
    }

    /** Pixels per sp. */
    public static float getSp() {
        return Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
