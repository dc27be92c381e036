/*
 * Request for operation "36", built on BaseRequest. setVin serializes a VinBean with Gson, passes
 * it through CipherHelper.encrypt and stores the result as parameters. toString serializes the
 * public fields with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.request.bean.VinBean;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 获取已授权钥匙列表 request
 */

public class ApprovedKeyListRequest extends BaseRequest {

    public void setVin(String vin) {
        String parameter = new Gson().toJson(new VinBean(vin));
        setParameters(CipherHelper.getInstance().encrypt(parameter));
    }

    @Override
    public String initOperation() {
        return "36";
    }

    @Override
    public String toString() {
        // Default Gson omits null fields, so publicData is left out unless set, and parameters is
        // left out until setVin is called.
        return new Gson().toJson(this);
    }
}
