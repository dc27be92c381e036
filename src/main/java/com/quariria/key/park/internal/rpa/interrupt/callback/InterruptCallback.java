package com.quariria.key.park.internal.rpa.interrupt.callback;

/**
 * 中断（暂停/恢复/终止）结果回调
 */
public class InterruptCallback {

    /**
     * @param errorCode 错误码，0 为恢复
     */
    public void onResult(int errorCode) {
    }
}
