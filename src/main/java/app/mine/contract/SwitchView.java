package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 开关数据接口
 */
public interface SwitchView<V extends SwitchCallback> extends MvpPresenter<V> {

    /**
     * 设置开关状态
     *
     * @param key    key
     * @param status status
     */
    void setSwitchState(String key, boolean status);

    /**
     * 设置是否可以点击开关
     *
     * @param key     key
     * @param enabled enabled
     */
    void setSwitchEnabled(String key, boolean enabled);

    /**
     * 开关状态更改成功提示
     *
     * @param message message
     */
    void showSwitchSuccess(String message);

    /**
     * 开关状态更改失败提示
     *
     * @param message message
     */
    void showSwitchError(String message);

}
