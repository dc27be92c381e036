/*
 * Request that encrypts the list of certificate serial numbers to look up and stores it as
 * parameters.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.SerialNumbersBean;

import java.util.ArrayList;

/**
 * 查询证书状态 request，参数为证书序列号列表
 */
public class QueryCertRequest extends BaseRequest {

    public QueryCertRequest(ArrayList<String> retrieveList) {
        setParameters(encryptParameter(new SerialNumbersBean().setSerialNumbers(retrieveList)));
    }

    @Override
    public String initOperation() {
        // Fixed operation value for this request type.
        return "60";
    }
}
