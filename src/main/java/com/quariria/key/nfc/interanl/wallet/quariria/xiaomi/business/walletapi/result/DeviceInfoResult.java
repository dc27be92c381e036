/*
 * Gson target for the wallet's device-info reply, adding a nested data object with cplc, seid and
 * userId to the code and message of WalletResult. @Keep stops shrinking from removing or renaming
 * these classes and fields, which Gson matches to JSON keys by name.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result;

import androidx.annotation.Keep;

@Keep
public class DeviceInfoResult extends WalletResult {
    public DeviceInfo data;

    @Keep
    public static class DeviceInfo {
        public String cplc;
        public String seid;
        public String userId;

        public String getCplc() {
            return this.cplc;
        }

        public void setCplc(String str) {
            this.cplc = str;
        }

        public String getSeid() {
            return this.seid;
        }

        public void setSeid(String str) {
            this.seid = str;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setUserId(String str) {
            this.userId = str;
        }
    }

    public DeviceInfo getData() {
        return this.data;
    }

    public void setData(DeviceInfo deviceInfo) {
        this.data = deviceInfo;
    }
}
