/*
 * ApiCallback receiver paired with DeviceKeyView, given the digital key list, a changed substitute
 * key count, and an enabled flag for one key.
 */
package app.mine.contract;

import com.galrato.basemodule.data.network.model.DigitalKeyBean;

import java.util.List;

import app.base.ApiCallback;

/**
 * 请求蓝牙密钥接口
 */
public interface DeviceKeyCallback extends ApiCallback {
    /**
     * 设置数字钥匙列表
     * @param list list
     */
    void onDigitalKeysReceived(List<DigitalKeyBean> list);

    void onKeyCountChanged(int substituteNumber);

    void setKeyEnabled(boolean enabled, String key);
}
