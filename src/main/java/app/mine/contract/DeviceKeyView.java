package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 请求蓝牙密钥接口
 */
public interface DeviceKeyView<V extends DeviceKeyCallback> extends MvpPresenter<V> {

    /**
     * Stores a device key for one vehicle, given its vin, a key type and two key parts.
     */
    void setDeviceKey(String vin, int keyType, String key0, String key1);

    void showDeviceKeyError(String message);

    /**
     * Called with the code returned once a key is bound.
     */
    void onDeviceKeyBound(String code);

}
