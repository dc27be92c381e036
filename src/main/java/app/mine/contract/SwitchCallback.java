package app.mine.contract;

import app.base.ApiCallback;

/**
 * 开关数据回调接口
 */
public interface SwitchCallback extends ApiCallback {
    /**
     * 设置第一个开关状态
     *
     * @param status status
     */
    void setFirstSwitch(boolean status);

    /**
     * 设置第二个开关状态
     *
     * @param status status
     */
    void setSecondSwitch(boolean status);

    /**
     * 设置两个开关状态
     *
     * @param status1 status
     * @param status2 status2
     */
    void setBothSwitches(boolean status1, boolean status2);

    /**
     * 重置两个开关
     */
    void resetSwitches();

}
