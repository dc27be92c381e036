package app.netty.connect;

import app.data.api.ApiCallback;

public class ResultCodeHandler {
    /**
     * Returns true when the code was handled: 400 calls onUnauthorized and 415 calls
     * onErrorMessage with msg. Every other code returns false and leaves callback untouched.
     */
    public static boolean handleResultCode(ApiCallback callback, int code, String msg) {
        if (code == 400) {
            callback.onUnauthorized();
            return true;
        } else if (code == 415) {
            callback.onErrorMessage(msg);
            return true;
        }
        return false;
    }
}
