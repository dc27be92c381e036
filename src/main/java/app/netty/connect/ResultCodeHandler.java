package app.netty.connect;

import app.base.ApiCallback;

public class ResultCodeHandler {
    /**
     * Returns true when the code was handled: 400 calls logout and 415 calls
     * forceLogout with msg. Every other code returns false and leaves callback untouched.
     */
    public static boolean handleResultCode(ApiCallback callback, int code, String msg) {
        if (code == 400) {
            callback.logout();
            return true;
        } else if (code == 415) {
            callback.forceLogout(msg);
            return true;
        }
        return false;
    }
}
