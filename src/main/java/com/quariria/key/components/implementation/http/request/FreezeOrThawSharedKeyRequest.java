/*
 * Builds the body for operation "15". The keyId and isFreezeType passed to the constructor go into
 * ParametersBean. Its toString returns the CipherHelper.encrypt output of its Gson JSON, which is
 * stored as parameters. The outer toString serializes operation and parameters with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 冻结或解冻共享钥匙请求
 */

public class FreezeOrThawSharedKeyRequest {

    public String operation = "15";
    public String parameters;

    /**
     * @param isFreezeType 冻结类型
     * @param keyId        被操作钥匙的keyId。
     */
    public FreezeOrThawSharedKeyRequest(String keyId, int isFreezeType) {
        ParametersBean bean = new ParametersBean(keyId, isFreezeType);
        parameters = bean.toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {

        /**
         * keyId : ""
         * isFreezeType : 0
         */

        public String keyId;
        public int isFreezeType;

        public ParametersBean(String keyId, int isFreezeType) {
            this.keyId = keyId;
            this.isFreezeType = isFreezeType;
        }

        @Override
        public String toString() {
            // isFreezeType is serialized as a JSON number, e.g. keyId "k1" with type 1 gives
            // {"keyId":"k1","isFreezeType":1}; a null keyId is omitted by default Gson.
            return CipherHelper.getInstance().encrypt(new Gson().toJson(this));
        }
    }
}
