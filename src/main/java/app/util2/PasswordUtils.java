/*
 * Each check runs one precompiled, anchored pattern against the whole text, and null always fails.
 */
package app.util2;

import java.util.regex.Pattern;

/**
 * Password and nickname format rules shared by the login, register and settings screens.
 */
public class PasswordUtils {

    // 6 to 16 letters and digits, with at least one of each
    private static final Pattern LOGIN_PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    // six digits
    private static final Pattern CONTROL_PWD = Pattern.compile("^[0-9]{6}$");
    // letters, digits, underscore and Chinese characters
    private static final Pattern NICK_NAME = Pattern.compile("^[0-9A-Za-z_\\u4e00-\\u9fa5]+$");

    /**
     * Applies the same rule as isLoginPwdValid.
     */
    public static boolean isValid(String password) {
        return isLoginPwdValid(password);
    }

    public static boolean isLoginPwdValid(String password) {
        // For example, "abc123" passes, "abcdef" fails because it has no digit, and "ab12" fails
        // on length.
        return password != null && LOGIN_PWD.matcher(password).matches();
    }

    public static boolean isControlPwdValid(String password) {
        // "012345" passes; "12345" and "1234567" fail.
        return password != null && CONTROL_PWD.matcher(password).matches();
    }

    public static boolean isValidFormat(String text) {
        // The + needs at least one character, so empty text fails, and spaces or punctuation fail
        // too.
        return text != null && NICK_NAME.matcher(text).matches();
    }
}
