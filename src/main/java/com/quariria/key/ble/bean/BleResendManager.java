/*
 * Tracks retry timing for a BLE send. Each resend call raises the wait interval and stamps the
 * send time until the retry limit is passed, and then sets levelCount to 0. Subclasses supply
 * receiveProto and can change the defaults in init, which the constructor calls.
 */
package com.quariria.key.ble.bean;

public abstract class BleResendManager {
    public long spiltTime = 3000;
    public int levelCount = 1;
    public long lastSendTime = 0;
    public int resendCount = 0;
    public int maxResendCount = 3;

    public BleResendManager() {
        // The field initializers above have already run here, so an init override can replace any
        // of these defaults.
        init();
    }

    public void init() {

    }

    /**
     * 根据策略进行重发
     */
    public void resend() {
        resendCount++;
        // With the default maxResendCount of 3, the fourth call lands here and leaves spiltTime
        // and lastSendTime unchanged.
        if (resendCount > maxResendCount) {
            levelCount = 0;
        } else {
            // Multiplying by (n+1)/n gives linear growth of 3000*(n+1) from the default: 3000
            // becomes 6000 when n is 1, then 9000 when n is 2, then 12000 when n is 3.
            spiltTime = spiltTime * (resendCount + 1) / resendCount;
            lastSendTime = System.currentTimeMillis();
        }
    }


    /**
     * 判断是否需要发送协议
     */
    public abstract void receiveProto(BleWholeProtocol needSendProto, BleWholeProtocol sentProto);

    public long getLastSendTime() {
        return lastSendTime;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public int getMaxResendCount() {
        return maxResendCount;
    }

    public int getResendCount() {
        return resendCount;
    }

    public long getSpiltTime() {
        return spiltTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setMaxResendCount(int maxResendCount) {
        this.maxResendCount = maxResendCount;
    }

    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    public void setSpiltTime(long spiltTime) {
        this.spiltTime = spiltTime;
    }
}
