/*
 * Holds the styling and placement settings for one tab badge as a mutable value object compared by
 * its contents. The full constructor stores all 21 values as given. The masked constructor puts a
 * default in place of each argument whose bit is set, and the no-argument constructor sets every
 * bit, so each field gets its default. copy$default and create build a new instance in which
 * chosen fields are replaced. equals, hashCode and toString cover all 21 fields in declaration
 * order.
 */
package app.tabbadge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TabBadgeConfig {
    /**
     * Defaults to -1 through the masked constructor. Like every field here, it is public and can
     * be changed after construction.
     */
    public int badgeAnchorChildIndex;
    public int badgeCircleOffsetX;
    public int badgeCircleOffsetY;
    public int badgeCircleRadius;
    public int badgeGravity;
    /**
     * Defaults to true through the masked constructor. It is the only boolean field and counts as
     * 1 or 0 in hashCode.
     */
    public boolean badgeIgnoreChildPadding;
    /**
     * Defaults to -2 through the masked constructor.
     */
    public int badgeMinHeight;
    /**
     * Defaults to -1 through the masked constructor.
     */
    public int badgeMinWidth;
    public int badgeOffsetX;
    public int badgeOffsetY;
    public int badgePaddingBottom;
    public int badgePaddingLeft;
    public int badgePaddingRight;
    public int badgePaddingTop;
    public int badgeRadius;
    public int badgeSolidColor;
    public int badgeStrokeColor;
    public int badgeStrokeWidth;
    /**
     * May be null. The masked constructor defaults it to null, and equals, hashCode and toString
     * all accept null.
     */
    public String badgeText;
    public int badgeTextColor;
    /**
     * The only float field, defaulting to 12 times ViewColorUtils.getSp().
     */
    public float badgeTextSize;

    /**
     * Stores every value as given, with no range or null checks. create calls this constructor.
     */
    public TabBadgeConfig(String badgeText, int badgeGravity, int badgeSolidColor, int badgeStrokeColor, int badgeStrokeWidth, int badgeTextColor, float badgeTextSize, int badgeCircleRadius, int badgeRadius, int badgeOffsetX, int badgeOffsetY, int badgeCircleOffsetX, int badgeCircleOffsetY, int badgePaddingLeft, int badgePaddingRight, int badgePaddingTop, int badgePaddingBottom, int badgeAnchorChildIndex, boolean badgeIgnoreChildPadding, int badgeMinHeight, int badgeMinWidth) {
        this.badgeText = badgeText;
        this.badgeGravity = badgeGravity;
        this.badgeSolidColor = badgeSolidColor;
        this.badgeStrokeColor = badgeStrokeColor;
        this.badgeStrokeWidth = badgeStrokeWidth;
        this.badgeTextColor = badgeTextColor;
        this.badgeTextSize = badgeTextSize;
        this.badgeCircleRadius = badgeCircleRadius;
        this.badgeRadius = badgeRadius;
        this.badgeOffsetX = badgeOffsetX;
        this.badgeOffsetY = badgeOffsetY;
        this.badgeCircleOffsetX = badgeCircleOffsetX;
        this.badgeCircleOffsetY = badgeCircleOffsetY;
        this.badgePaddingLeft = badgePaddingLeft;
        this.badgePaddingRight = badgePaddingRight;
        this.badgePaddingTop = badgePaddingTop;
        this.badgePaddingBottom = badgePaddingBottom;
        this.badgeAnchorChildIndex = badgeAnchorChildIndex;
        this.badgeIgnoreChildPadding = badgeIgnoreChildPadding;
        this.badgeMinHeight = badgeMinHeight;
        this.badgeMinWidth = badgeMinWidth;
    }

    /**
     * Each bit of mask stands for one parameter in order, from 1 for badgeText up to 1048576 (1 <<
     * 20) for badgeMinWidth. When a bit is set, the argument is ignored and the default is used.
     * For example, mask 6 sets the bits for badgeGravity and badgeSolidColor, so they become 17
     * and -65536 while every other argument is kept. The marker parameter is never read.
     */
    public TabBadgeConfig(String badgeText, int badgeGravity, int badgeSolidColor, int badgeStrokeColor, int badgeStrokeWidth, int badgeTextColor, float badgeTextSize, int badgeCircleRadius, int badgeRadius, int badgeOffsetX, int badgeOffsetY, int badgeCircleOffsetX, int badgeCircleOffsetY, int badgePaddingLeft, int badgePaddingRight, int badgePaddingTop, int badgePaddingBottom, int badgeAnchorChildIndex, boolean badgeIgnoreChildPadding, int badgeMinHeight, int badgeMinWidth, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The size defaults are multiplied by ViewColorUtils.getDp() or getSp() when this runs, so
        // they take whatever those return at that moment. The factors are 4 for the circle radius
        // and the left and right padding, 10 for badgeRadius, and 12 through getSp for the text
        // size.
        this((mask & 1) != 0 ? null : badgeText, (mask & 2) != 0 ? 17 : badgeGravity, (mask & 4) != 0 ? -65536 : badgeSolidColor, (mask & 8) != 0 ? 0 : badgeStrokeColor, (mask & 16) != 0 ? 0 : badgeStrokeWidth, (mask & 32) != 0 ? -1 : badgeTextColor, (mask & 64) != 0 ? ((float) 12) * ViewColorUtils.getSp() : badgeTextSize, (mask & 128) != 0 ? ViewColorUtils.getDp() * 4 : badgeCircleRadius, (mask & 256) != 0 ? ViewColorUtils.getDp() * 10 : badgeRadius, (mask & 512) != 0 ? 0 : badgeOffsetX, (mask & 1024) != 0 ? 0 : badgeOffsetY, (mask & 2048) != 0 ? 0 : badgeCircleOffsetX, (mask & 4096) != 0 ? 0 : badgeCircleOffsetY, (mask & 8192) != 0 ? ViewColorUtils.getDp() * 4 : badgePaddingLeft, (mask & 16384) != 0 ? ViewColorUtils.getDp() * 4 : badgePaddingRight, (mask & 32768) != 0 ? 0 : badgePaddingTop, (mask & 65536) != 0 ? 0 : badgePaddingBottom, (mask & 131072) != 0 ? -1 : badgeAnchorChildIndex, (mask & 262144) != 0 ? true : badgeIgnoreChildPadding, (mask & 524288) != 0 ? -2 : badgeMinHeight, (mask & 1048576) != 0 ? -1 : badgeMinWidth);
    }

    /**
     * 2097151 is 2^21 - 1, which sets all 21 mask bits. Every zero passed here is therefore
     * replaced by its default, and badgeText stays null.
     */
    public TabBadgeConfig() {
        this(null, 0, 0, 0, 0, 0, 0.0f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 2097151, null);
    }

    /**
     * The bits work the opposite way to the masked constructor: a set bit keeps the field from
     * tabBadgeConfig, and a clear bit takes the argument. For example, mask 2097147 (every bit
     * except 4) copies all fields but badgeSolidColor, which takes the passed value. The new
     * object is built through create, the source is not changed, and marker is not read.
     */
    public static TabBadgeConfig copy$default(TabBadgeConfig tabBadgeConfig, String badgeText, int badgeGravity, int badgeSolidColor, int badgeStrokeColor, int badgeStrokeWidth, int badgeTextColor, float badgeTextSize, int badgeCircleRadius, int badgeRadius, int badgeOffsetX, int badgeOffsetY, int badgeCircleOffsetX, int badgeCircleOffsetY, int badgePaddingLeft, int badgePaddingRight, int badgePaddingTop, int badgePaddingBottom, int badgeAnchorChildIndex, boolean badgeIgnoreChildPadding, int badgeMinHeight, int badgeMinWidth, int mask, Object marker) {
        return tabBadgeConfig.create((mask & 1) != 0 ? tabBadgeConfig.badgeText : badgeText, (mask & 2) != 0 ? tabBadgeConfig.badgeGravity : badgeGravity, (mask & 4) != 0 ? tabBadgeConfig.badgeSolidColor : badgeSolidColor, (mask & 8) != 0 ? tabBadgeConfig.badgeStrokeColor : badgeStrokeColor, (mask & 16) != 0 ? tabBadgeConfig.badgeStrokeWidth : badgeStrokeWidth, (mask & 32) != 0 ? tabBadgeConfig.badgeTextColor : badgeTextColor, (mask & 64) != 0 ? tabBadgeConfig.badgeTextSize : badgeTextSize, (mask & 128) != 0 ? tabBadgeConfig.badgeCircleRadius : badgeCircleRadius, (mask & 256) != 0 ? tabBadgeConfig.badgeRadius : badgeRadius, (mask & 512) != 0 ? tabBadgeConfig.badgeOffsetX : badgeOffsetX, (mask & 1024) != 0 ? tabBadgeConfig.badgeOffsetY : badgeOffsetY, (mask & 2048) != 0 ? tabBadgeConfig.badgeCircleOffsetX : badgeCircleOffsetX, (mask & 4096) != 0 ? tabBadgeConfig.badgeCircleOffsetY : badgeCircleOffsetY, (mask & 8192) != 0 ? tabBadgeConfig.badgePaddingLeft : badgePaddingLeft, (mask & 16384) != 0 ? tabBadgeConfig.badgePaddingRight : badgePaddingRight, (mask & 32768) != 0 ? tabBadgeConfig.badgePaddingTop : badgePaddingTop, (mask & 65536) != 0 ? tabBadgeConfig.badgePaddingBottom : badgePaddingBottom, (mask & 131072) != 0 ? tabBadgeConfig.badgeAnchorChildIndex : badgeAnchorChildIndex, (mask & 262144) != 0 ? tabBadgeConfig.badgeIgnoreChildPadding : badgeIgnoreChildPadding, (mask & 524288) != 0 ? tabBadgeConfig.badgeMinHeight : badgeMinHeight, (mask & 1048576) != 0 ? tabBadgeConfig.badgeMinWidth : badgeMinWidth);
    }

    /**
     * Builds a fresh instance from exactly these arguments. No defaults are applied, and this
     * object's fields are not read.
     */
    public final TabBadgeConfig create(String badgeText, int badgeGravity, int badgeSolidColor, int badgeStrokeColor, int badgeStrokeWidth, int badgeTextColor, float badgeTextSize, int badgeCircleRadius, int badgeRadius, int badgeOffsetX, int badgeOffsetY, int badgeCircleOffsetX, int badgeCircleOffsetY, int badgePaddingLeft, int badgePaddingRight, int badgePaddingTop, int badgePaddingBottom, int badgeAnchorChildIndex, boolean badgeIgnoreChildPadding, int badgeMinHeight, int badgeMinWidth) {
        return new TabBadgeConfig(badgeText, badgeGravity, badgeSolidColor, badgeStrokeColor, badgeStrokeWidth, badgeTextColor, badgeTextSize, badgeCircleRadius, badgeRadius, badgeOffsetX, badgeOffsetY, badgeCircleOffsetX, badgeCircleOffsetY, badgePaddingLeft, badgePaddingRight, badgePaddingTop, badgePaddingBottom, badgeAnchorChildIndex, badgeIgnoreChildPadding, badgeMinHeight, badgeMinWidth);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabBadgeConfig)) {
            return false;
        }
        TabBadgeConfig tabBadgeConfig = (TabBadgeConfig) other;
        if (!Intrinsics.areEqual(this.badgeText, tabBadgeConfig.badgeText)) {
            return false;
        }
        if (this.badgeGravity != tabBadgeConfig.badgeGravity) {
            return false;
        }
        if (this.badgeSolidColor != tabBadgeConfig.badgeSolidColor) {
            return false;
        }
        if (this.badgeStrokeColor != tabBadgeConfig.badgeStrokeColor) {
            return false;
        }
        if (this.badgeStrokeWidth != tabBadgeConfig.badgeStrokeWidth) {
            return false;
        }
        if (this.badgeTextColor != tabBadgeConfig.badgeTextColor) {
            return false;
        }
        if (Float.compare(this.badgeTextSize, tabBadgeConfig.badgeTextSize) != 0) {
            return false;
        }
        if (this.badgeCircleRadius != tabBadgeConfig.badgeCircleRadius) {
            return false;
        }
        if (this.badgeRadius != tabBadgeConfig.badgeRadius) {
            return false;
        }
        if (this.badgeOffsetX != tabBadgeConfig.badgeOffsetX) {
            return false;
        }
        if (this.badgeOffsetY != tabBadgeConfig.badgeOffsetY) {
            return false;
        }
        if (this.badgeCircleOffsetX != tabBadgeConfig.badgeCircleOffsetX) {
            return false;
        }
        if (this.badgeCircleOffsetY != tabBadgeConfig.badgeCircleOffsetY) {
            return false;
        }
        if (this.badgePaddingLeft != tabBadgeConfig.badgePaddingLeft) {
            return false;
        }
        if (this.badgePaddingRight != tabBadgeConfig.badgePaddingRight) {
            return false;
        }
        if (this.badgePaddingTop != tabBadgeConfig.badgePaddingTop) {
            return false;
        }
        if (this.badgePaddingBottom != tabBadgeConfig.badgePaddingBottom) {
            return false;
        }
        if (this.badgeAnchorChildIndex != tabBadgeConfig.badgeAnchorChildIndex) {
            return false;
        }
        if (this.badgeIgnoreChildPadding != tabBadgeConfig.badgeIgnoreChildPadding) {
            return false;
        }
        if (this.badgeMinHeight != tabBadgeConfig.badgeMinHeight) {
            return false;
        }
        return this.badgeMinWidth == tabBadgeConfig.badgeMinWidth;
    }

    @Override
    public int hashCode() {
        // Folds the same 21 fields with the multiplier 31, in the order equals uses.
        // floatToIntBits agrees with Float.compare, so equal objects get equal hashes, and int
        // overflow only wraps. Changing a field changes the hash, so an instance must not be
        // changed while it is a key in a hash-based collection.
        String text = this.badgeText;
        int result = ((((((((((((((((((text == null ? 0 : text.hashCode()) * 31 + this.badgeGravity) * 31 + this.badgeSolidColor) * 31 + this.badgeStrokeColor) * 31 + this.badgeStrokeWidth) * 31 + this.badgeTextColor) * 31 + Float.floatToIntBits(this.badgeTextSize)) * 31 + this.badgeCircleRadius) * 31 + this.badgeRadius) * 31 + this.badgeOffsetX) * 31 + this.badgeOffsetY) * 31 + this.badgeCircleOffsetX) * 31 + this.badgeCircleOffsetY) * 31 + this.badgePaddingLeft) * 31 + this.badgePaddingRight) * 31 + this.badgePaddingTop) * 31 + this.badgePaddingBottom) * 31 + this.badgeAnchorChildIndex) * 31;
        return ((result + (this.badgeIgnoreChildPadding ? 1 : 0)) * 31 + this.badgeMinHeight) * 31 + this.badgeMinWidth;
    }

    @Override
    public String toString() {
        return "TabBadgeConfig(badgeText=" + this.badgeText + ", badgeGravity=" + this.badgeGravity + ", badgeSolidColor=" + this.badgeSolidColor + ", badgeStrokeColor=" + this.badgeStrokeColor + ", badgeStrokeWidth=" + this.badgeStrokeWidth + ", badgeTextColor=" + this.badgeTextColor + ", badgeTextSize=" + this.badgeTextSize + ", badgeCircleRadius=" + this.badgeCircleRadius + ", badgeRadius=" + this.badgeRadius + ", badgeOffsetX=" + this.badgeOffsetX + ", badgeOffsetY=" + this.badgeOffsetY + ", badgeCircleOffsetX=" + this.badgeCircleOffsetX + ", badgeCircleOffsetY=" + this.badgeCircleOffsetY + ", badgePaddingLeft=" + this.badgePaddingLeft + ", badgePaddingRight=" + this.badgePaddingRight + ", badgePaddingTop=" + this.badgePaddingTop + ", badgePaddingBottom=" + this.badgePaddingBottom + ", badgeAnchorChildIndex=" + this.badgeAnchorChildIndex + ", badgeIgnoreChildPadding=" + this.badgeIgnoreChildPadding + ", badgeMinHeight=" + this.badgeMinHeight + ", badgeMinWidth=" + this.badgeMinWidth + ')';
    }

    public final int getBadgeAnchorChildIndex() {
        return this.badgeAnchorChildIndex;
    }

    public final int getBadgeCircleOffsetX() {
        return this.badgeCircleOffsetX;
    }

    public final int getBadgeCircleOffsetY() {
        return this.badgeCircleOffsetY;
    }

    public final int getBadgeCircleRadius() {
        return this.badgeCircleRadius;
    }

    public final int getBadgeGravity() {
        return this.badgeGravity;
    }

    public final boolean getBadgeIgnoreChildPadding() {
        return this.badgeIgnoreChildPadding;
    }

    public final int getBadgeMinHeight() {
        return this.badgeMinHeight;
    }

    public final int getBadgeMinWidth() {
        return this.badgeMinWidth;
    }

    public final int getBadgeOffsetX() {
        return this.badgeOffsetX;
    }

    public final int getBadgeOffsetY() {
        return this.badgeOffsetY;
    }

    public final int getBadgePaddingBottom() {
        return this.badgePaddingBottom;
    }

    public final int getBadgePaddingLeft() {
        return this.badgePaddingLeft;
    }

    public final int getBadgePaddingRight() {
        return this.badgePaddingRight;
    }

    public final int getBadgePaddingTop() {
        return this.badgePaddingTop;
    }

    public final int getBadgeRadius() {
        return this.badgeRadius;
    }

    public final int getBadgeSolidColor() {
        return this.badgeSolidColor;
    }

    public final int getBadgeStrokeColor() {
        return this.badgeStrokeColor;
    }

    public final int getBadgeStrokeWidth() {
        return this.badgeStrokeWidth;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final int getBadgeTextColor() {
        return this.badgeTextColor;
    }

    public final float getBadgeTextSize() {
        return this.badgeTextSize;
    }

    /**
     * Setters change the instance in place, so every holder of a shared config sees the change.
     * create or copy$default gives an independent one.
     */
    public final void setBadgeAnchorChildIndex(int badgeAnchorChildIndex) {
        this.badgeAnchorChildIndex = badgeAnchorChildIndex;
    }

    public final void setBadgeCircleOffsetX(int badgeCircleOffsetX) {
        this.badgeCircleOffsetX = badgeCircleOffsetX;
    }

    public final void setBadgeCircleOffsetY(int badgeCircleOffsetY) {
        this.badgeCircleOffsetY = badgeCircleOffsetY;
    }

    public final void setBadgeCircleRadius(int badgeCircleRadius) {
        this.badgeCircleRadius = badgeCircleRadius;
    }

    public final void setBadgeGravity(int badgeGravity) {
        this.badgeGravity = badgeGravity;
    }

    public final void setBadgeIgnoreChildPadding(boolean badgeIgnoreChildPadding) {
        this.badgeIgnoreChildPadding = badgeIgnoreChildPadding;
    }

    public final void setBadgeMinHeight(int badgeMinHeight) {
        this.badgeMinHeight = badgeMinHeight;
    }

    public final void setBadgeMinWidth(int badgeMinWidth) {
        this.badgeMinWidth = badgeMinWidth;
    }

    public final void setBadgeOffsetX(int badgeOffsetX) {
        this.badgeOffsetX = badgeOffsetX;
    }

    public final void setBadgeOffsetY(int badgeOffsetY) {
        this.badgeOffsetY = badgeOffsetY;
    }

    public final void setBadgePaddingBottom(int badgePaddingBottom) {
        this.badgePaddingBottom = badgePaddingBottom;
    }

    public final void setBadgePaddingLeft(int badgePaddingLeft) {
        this.badgePaddingLeft = badgePaddingLeft;
    }

    public final void setBadgePaddingRight(int badgePaddingRight) {
        this.badgePaddingRight = badgePaddingRight;
    }

    public final void setBadgePaddingTop(int badgePaddingTop) {
        this.badgePaddingTop = badgePaddingTop;
    }

    public final void setBadgeRadius(int badgeRadius) {
        this.badgeRadius = badgeRadius;
    }

    public final void setBadgeSolidColor(int badgeSolidColor) {
        this.badgeSolidColor = badgeSolidColor;
    }

    public final void setBadgeStrokeColor(int badgeStrokeColor) {
        this.badgeStrokeColor = badgeStrokeColor;
    }

    public final void setBadgeStrokeWidth(int badgeStrokeWidth) {
        this.badgeStrokeWidth = badgeStrokeWidth;
    }

    public final void setBadgeTextColor(int badgeTextColor) {
        this.badgeTextColor = badgeTextColor;
    }

    public final void setBadgeTextSize(float badgeTextSize) {
        this.badgeTextSize = badgeTextSize;
    }
}
