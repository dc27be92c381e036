/*
 * Parses the trimmed text as a BigDecimal, sets the requested scale with half-up rounding and
 * prints the result without an exponent.
 */
package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds a numeric text to a number of decimals (half up); text that is not a number is returned
 * as it is.
 */
public class DecimalFormatter {

    public static String formatScale(int scale, String value) {
        if (value == null) {
            return null;
        }
        try {
            // For example, scale 2 turns "2.345" into "2.35" and " -2.345 " into "-2.35";
            // toPlainString prints "1E+3" at scale 0 as "1000".
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // The text comes back exactly as given, untrimmed.
            return value;
        }
    }
}
