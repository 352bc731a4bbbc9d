/*
 * Arithmetic helpers that route doubles through BigDecimal built from their decimal text, so 0.1 +
 * 0.2 yields 0.3 rather than 0.30000000000000004. There are also price formatting and lenient
 * integer parsing. Division keeps three decimals, and the two-decimal formatters round half up or
 * round up on the third digit.
 */
package app.screenshot;

import java.math.BigDecimal;

public class DecimalMath {

    /**
     * 提供精确的加法运算
     *
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double add2(double value1, double value2) {
        // Double.toString gives the shortest decimal text, such as "0.1", so the BigDecimal holds
        // 0.1 exactly rather than the binary expansion new BigDecimal(0.1) would give.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的保留两位小数
     *
     * @param v1 原始数值
     * @return 四舍五入保留两位小数后的字符串
     */
    public static String formatTwoDecimals(double v1) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        // For example, 2.345 becomes "2.35". The result always has exactly two decimals, so 3.0
        // becomes "3.00".
        return b1.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param v1 相乘的数
     * @param v2 相乘的数
     * @return 返回两个 <code>double</code>型数乘积
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     * 当发生除不尽的情况时, 例如除数是3, 被除数是5, 商是1.66666666…
     * 小数点以后保留3位，四舍五入.
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Divisor 0 makes BigDecimal.divide throw ArithmeticException. The quotient is rounded to
        // 3 places, so 5 / 3 gives 1.667.
        return b1.divide(b2, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 保留两位小数，若小数点后第三位不为0则进一位
     */
    public static String formatPrice(double original) {
        boolean goOn = false;
        // Reads the digits after the point from Double.toString text; only the third decimal digit
        // decides the round-up.
        String[] split = String.valueOf(original).split("\\.");
        if (split.length == 2) {
            if (split[1].length() > 2){
                if (!split[1].substring(2, 3).equals("0")){
                    goOn = true;
                }
            }
        }
        BigDecimal b1 = new BigDecimal(Double.toString(original));
        // Worked case: 1.231 has third digit 1, so it truncates to 1.23, adds 0.01 and gives
        // "1.24". 1.2301 has third digit 0, so it stays "1.23".
        String str = b1.setScale(2, BigDecimal.ROUND_DOWN).toString();
        if (goOn){
            str = add2(Double.valueOf(str), 0.01) + "";
        }
        // add2 returns a double whose text can lose trailing zeros, such as 1.3 after 1.29 + 0.01,
        // so one zero is padded back to give "1.30".
        if (str.contains(".")){
            if (str.split("\\.")[1].length() == 1){
                str += "0";
            }
        }else {
            str += ".00";
        }
        return str;
    }

    public static Integer parseInt(String v1) {
        try {
            BigDecimal b1 = new BigDecimal(v1);
            // ROUND_DOWN truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3. Null,
            // non-numeric text, or a value outside int range ends in the catch and yields 0.
            return Integer.valueOf(b1.setScale(0, BigDecimal.ROUND_DOWN).toString());
        }catch (Exception e){
            return 0;
        }
    }

    /** The screens call the exact operations under these names too. */
    public static double add(double v1, double v2) {
        return add2(v1, v2);
    }

    public static double subtract(double v1, double v2) {
        return subtract2(v1, v2);
    }

    public static double multiply(double v1, double v2) {
        return multiply2(v1, v2);
    }

    /**
     * Same three-decimal half-up quotient as divide2.
     */
    public static double divide(double v1, double v2) {
        return divide2(v1, v2);
    }
}
