package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 请求蓝牙密钥接口
 */
public interface DeviceKeyView<V extends DeviceKeyCallback> extends MvpPresenter<V> {

    /**
     * Revokes one shared key, then updates its server record and reports the list position.
     */
    void revokeShare(String keyId, int count, String userId, String phone);

    void showDeviceKeyError(String message);

    /**
     * Called with the code returned once a key is bound.
     */
    void onDeviceKeyBound(String code);

}
