/*
 * Wraps a response's resData string. getClearJson returns "" for null or empty resData and
 * otherwise returns the text decrypted by CipherHelper.
 */
package com.quariria.key.components.implementation.http.response;

import android.text.TextUtils;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 公共数据结构
 */

public class ResponseData {
    public String resData;

    /**
     * 获取明文响应值
     *
     * @return 明文值
     */
    public String getClearJson() {
        // TextUtils.isEmpty treats both null and "" as empty, so decrypt is never called with
        // either.
        if (TextUtils.isEmpty(getResData())) {
            return "";
        }
        return CipherHelper.getInstance().decrypt(getResData());
    }

    public String getResData() {
        return resData;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }
}
