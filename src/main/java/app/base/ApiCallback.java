package app.base;

/**
 * des:接口数据回调
 */
public interface ApiCallback {

    /**
     * The int overloads take an id. The String overloads take text.
     */
    void showMessage(int msgId);

    void showMessage(String msg);

    void showLoading();

    void showLoading(int msgId);

    void hideLoading();

    void onError(int resId);

    void onError(String msg);

    /**
     * The server says the token expired: clear the session and go to login.
     */
    void logout();

    /**
     * The account logged in elsewhere: clear the session and go to login with msg.
     */
    void forceLogout(String msg);

}
