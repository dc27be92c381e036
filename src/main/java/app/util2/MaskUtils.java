/*
 * Both methods keep the ends of the text and replace the middle with asterisks; null or
 * out-of-range input comes back unchanged.
 */
package app.util2;

/**
 * Hides the middle of a phone or ID card number for display.
 */
public class MaskUtils {

    /** 13812345678 -> 138****5678; anything not 11 characters long is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // substring(7) keeps indexes 7 to 10, so exactly four characters become four asterisks and
        // the length stays 11.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Keeps the first 4 and the last 4 characters; shorter numbers are returned as they are. */
    public static String maskIdCard(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // One asterisk is added per hidden character, so an 18-character number gets 10 and the
        // output keeps the input's length.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
