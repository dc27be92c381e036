/*
 * ApiCallback receiver paired with DigitalKeyView that gets the new list of digital keys as
 * DigitalKeyBean objects.
 */
package app.mine.contract;

import com.galrato.basemodule.data.network.model.DigitalKeyBean;

import java.util.List;

import app.base.ApiCallback;

public interface DigitalKeyCallback extends ApiCallback {
    /**
     * 设置新的数字钥匙列表
     * @param list new list
     */
    void onDigitalKeysLoaded(List<DigitalKeyBean> list);
}
