/*
 * Response whose data is a ResponseData. getClearJson yields the decrypted payload, or "" when
 * data is missing.
 */
package com.quariria.key.components.implementation.http.response;

import android.text.TextUtils;

public class SimpleResponse extends BaseResponse {
    public ResponseData data;

    public ResponseData getData() {
        return data;
    }

    /**
     * 获取明文的响应值
     *
     * @return 响应结果明文
     */
    public String getClearJson() {
        if (getData() == null) {
            return "";
        }
        String clearJson = getData().getClearJson();
        // Turns a null or empty decrypt result into "", so callers never receive null.
        return TextUtils.isEmpty(clearJson) ? "" : clearJson;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

}
