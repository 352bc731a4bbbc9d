/*
 * Converts between a selling price and a rate out of 10 and checks price and rate text, rounding
 * through DecimalMath to two decimals.
 */
package app.screenshot;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceUtils {
    public static final PriceUtils INSTANCE = new PriceUtils();

    // 根据比例获取建议价格
    @NotNull
    public final String formatRate(double sellingPrice, double rate) {
        // Caps the rate at 10, so the result never exceeds a positive selling price; e.g. price 50
        // and rate 8 gives 50 × 0.8, that is 40, before formatting.
        if (rate > 10) {
            rate = 10;
        }
        // 比例 = rate / 10
        Double scale = DecimalMath.divide2(rate, 10.0);
        Double resultBig = DecimalMath.multiply2(sellingPrice, scale);
        // 最终返回2 位小数
        return DecimalMath.formatTwoDecimals(resultBig).toString();
    }

    // 根据价格获取建议比例
    @NotNull
    public final String formatRatioCapped(double sellingPrice, double costPrice) {
        // Cost above price returns "10", and a zero price with cost not above it returns "0";
        // otherwise e.g. cost 30 over price 40 gives 0.75 × 10 = 7.5.
        if (sellingPrice == 0.0 || costPrice > sellingPrice) {
            if (costPrice > sellingPrice) return "10";
            else return "0";
        }

        Double ratio = DecimalMath.divide2(costPrice, sellingPrice);
        Double resultBig = DecimalMath.multiply2(ratio, 10.0);
        // 无论多大，都不超过 10
        return DecimalMath.formatTwoDecimals(resultBig).toString();
    }

    // 是否合理售价
    @Nullable
    public final String validDiscountPrice(@NotNull String priceStr, @NotNull String discountPriceStr) {
        if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(discountPriceStr)) {
            return null;
        }
        try {
            double price = Double.parseDouble(priceStr);
            double costPrice = Double.parseDouble(discountPriceStr);
            // Returns the original price text when the discount exceeds it, and null when it is
            // acceptable, empty or unparseable.
            if (costPrice > price) {
                return priceStr;
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    // 比例大于 10 时返回 10
    @Nullable
    public final String clampRate(@NotNull String rateStr) {
        if (TextUtils.isEmpty(rateStr)) {
            return null;
        }

        try {
            double rate = Double.parseDouble(rateStr);
            if (rate > 10) {
                return "10";
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
