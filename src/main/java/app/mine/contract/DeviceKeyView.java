package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 请求蓝牙密钥接口
 */
public interface DeviceKeyView<V extends DeviceKeyCallback> extends MvpPresenter<V> {

    /**
     * Revokes one shared key, then updates its server record and reports the list position.
     */
    void revokeShare(String recordId, int position, String keyId, String vin);

    void queryKeyStatus(String vin);

    /**
     * Loads the vehicle's shared keys from the SDK and the server and passes the matched records to the view.
     */
    void loadSharedKeys(String vin);

}
