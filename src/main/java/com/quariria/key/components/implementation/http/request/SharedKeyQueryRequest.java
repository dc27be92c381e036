/*
 * Builds the body of the shared-key query, operation "98". One constructor packs the VIN, style
 * and status lists plus paging into ParametersBean. That bean's toString serialises it with Gson
 * and encrypts the JSON through CipherHelper. The other constructor encrypts a caller-supplied map
 * directly. Either way the parameters field ends up holding ciphertext, and the outer toString
 * wraps operation and parameters in a hand-built JSON object.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 分享的key查询
 */
public class SharedKeyQueryRequest {
    /**
     * operation
     */
    public String operation = "98";
    /**
     * parameters
     */
    public String parameters;

    /**
     * 分享key查询请求
     *
     * @param vinList vin列表
     * @param style   类型 (mobile手机、vck车机、card NFC)
     * @param status  状态 (create(不使用)、shared、enabled、disabled、error(不使用)、revoked)
     * @param pageNo  pageNo，为-1时不分页
     */
    public SharedKeyQueryRequest(List<String> vinList, List<Integer> style,
                                 List<Integer> status, int pageNo) {
        ParametersBean parametersBean;
        // Page size is fixed at 10, and paging is switched off only when pageNo is exactly -1. So
        // pageNo 0 gives pageFlag true and pageNo -1 gives pageFlag false.
        parametersBean = new ParametersBean(vinList,
                style,
                status,
                pageNo,
                10,
                pageNo != -1);
        // The nested bean's toString returns the encrypted JSON, not a readable dump, so this
        // assignment stores ciphertext.
        this.parameters = parametersBean.toString();
    }

    /**
     * 以map内容作为加密参数
     *
     * @param userMap map
     */
    public SharedKeyQueryRequest(HashMap<String, Object> userMap) {
        String json;
        Gson gson1 = new Gson();
        json = gson1.toJson(userMap);
        // Every entry of the map that Gson can serialise goes into the encrypted payload
        // unchanged, keyed by the map's own keys.
        this.parameters = CipherHelper.getInstance().encrypt(json);
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // Values are placed between literal quotes by concatenation without escaping, so they
        // appear exactly as stored.
        return "{" +
                "\"operation\":\"" + operation + '\"' +
                ",\"parameters\":\"" + parameters + '\"' +
                '}';
    }

    /**
     * ParametersBean
     */
    public static class ParametersBean {

        public int pageNo;

        public int pageSize;

        public boolean pageFlag;
        public List<String> vinList;

        public List<Integer> statusList;
        public List<Integer> styleList;

        public ParametersBean(List<String> vinList, List<Integer> styleList, List<Integer> statusList,
                              int pageNo, int pageSize, boolean pageFlag) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.pageFlag = pageFlag;
            this.vinList = vinList;
            this.statusList = statusList;
            this.styleList = styleList;
        }


        @Override
        public String toString() {
            String json;
            Gson gson1 = new Gson();
            // Gson takes the public field names as JSON keys, so renaming a field changes the
            // payload the server receives; null lists are left out by Gson's default settings.
            json = gson1.toJson(this);
            return CipherHelper.getInstance().encrypt(json);
        }

    }

}
