/*
 * Checks the text's shape with a regular expression, then recomputes the Luhn check digit from the
 * first 14 digits.
 */
package app.util2;

/**
 * IMEI check: 15 digits whose last digit is the Luhn check digit of the first 14.
 */
public class ImeiValidator {

    public static boolean isValidImei(String imei) {
        if (imei == null || !imei.matches("[0-9]{15}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            int d = imei.charAt(i) - '0';
            // Indexes 1, 3, ..., 13 are doubled; a doubled 7 gives 14, and subtracting 9 leaves 5,
            // the digit sum of 14.
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        // The outer mod 10 maps a sum of 60 to check digit 0; a sum of 57 gives 3.
        return (10 - sum % 10) % 10 == imei.charAt(14) - '0';
    }
}
