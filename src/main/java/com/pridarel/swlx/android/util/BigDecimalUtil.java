/*
 * Formats doubles as fixed two-decimal text.
 */
package com.pridarel.swlx.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式
 */
public class BigDecimalUtil {

    /**
     * 保留两位小数(四舍五入)，如 66.666 → "66.67"
     */
    public static String keepTwoDecimals(double value) {
        // NaN and the infinities become 0, giving "0.00", since BigDecimal.valueOf cannot
        // represent them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        // HALF_UP rounds ties away from zero, so 2.345 gives "2.35"; toPlainString avoids exponent
        // notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
