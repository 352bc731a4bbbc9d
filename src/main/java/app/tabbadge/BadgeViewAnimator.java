/*
 * Applies one animation step to a badge view, blending color, scale, text color or text size by a
 * fraction between start and end values.
 */
package app.tabbadge;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class BadgeViewAnimator {
    /**
     * applyTint handles a null target.
     */
    public void applyBlendedColor(View target, int fromColor, int toColor, float fraction) {
        applyTint(target, ViewColorUtils.evaluateColor(fraction, fromColor, toColor));
    }

    /**
     * The blend is linear: fromScale 1, toScale 1.5 and fraction 0.4 give 1.2. A null target does
     * nothing.
     */
    public void applyScale(View target, float fromScale, float toScale, float fraction) {
        if (target == null) {
            return;
        }
        float scale = fromScale + ((toScale - fromScale) * fraction);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }

    public void applyTextColor(View target, int fromColor, int toColor, float fraction) {
        // Targets that are not TextViews, null included, are skipped.
        TextView tv = (TextView) (target instanceof TextView ? target : null);
        if (tv == null) {
            return;
        }
        int blended = ViewColorUtils.evaluateColor(fraction, fromColor, toColor);
        tv.setTextColor(blended);
    }

    public void applyTextSize(TextView target, float fromSize, float toSize, float fraction) {
        if (target == null) {
            return;
        }
        float size = fromSize + ((toSize - fromSize) * fraction);
        // The size is set in pixels, not sp.
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void applyTint(View target, int color) {
        if (target == null) {
            return;
        }
        ViewColorUtils.tint(target, color);
    }
}
