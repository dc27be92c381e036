/*
 * Builds the request with operation code 97 that lists owned keys. One constructor encrypts an
 * arbitrary map as Gson JSON. The other builds a ParametersBean from VIN, style and status filters
 * plus a page number; that bean serialises itself with Gson and encrypts the JSON in its toString.
 * The outer toString quotes the ciphertext beside the operation.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

import java.util.HashMap;
import java.util.List;

public class OwnedKeyQueryRequest {
    public String operation = "97";
    public String parameters;

    public OwnedKeyQueryRequest(HashMap<String, Object> params) {
        // Whatever keys the map holds are sent as they are, so the caller decides the field names;
        // none of the ParametersBean defaults apply here.
        parameters = CipherHelper.getInstance().encrypt(new Gson().toJson(params));
    }

    public OwnedKeyQueryRequest(List<String> vinList, List<Integer> styleList, List<Integer> statusList, int pageNo) {
        // 页码为-1时不分页，每页10条
        OwnedKeyQueryRequest.ParametersBean parametersBean
                = new OwnedKeyQueryRequest.ParametersBean(vinList, styleList, statusList, pageNo,
                10, pageNo != -1);
        // The lists are serialised at this point, so changes to them afterwards do not reach the
        // request.
        parameters = parametersBean.toString();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "{" +
                "\"operation\":" + "\"" + operation + "\"" +
                ",\"parameters\":" + "\"" + parameters + "\"" +
                '}';
    }

    public static class ParametersBean {
        public List<String> vinList;
        public List<Integer> statusList;
        public List<Integer> styleList;
        /**
         * Gson writes these six fields into the encrypted JSON; a null list is left out under
         * Gson's default settings.
         */
        public boolean pageFlag;
        public int pageNo;
        public int pageSize;

        public ParametersBean(List<String> vinList, List<Integer> styleList, List<Integer> statusList
                , int pageNo, int pageSize, boolean pageFlag) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.pageFlag = pageFlag;
            this.vinList = vinList;
            this.statusList = statusList;
            this.styleList = styleList;
        }

        @Override
        public String toString() {
            String data = new Gson().toJson(this);
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
