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

    void hideLoading();

    void onError(int resId);

    void onError(String msg);

}
