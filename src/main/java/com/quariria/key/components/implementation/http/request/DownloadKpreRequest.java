/*
 * Request that carries only the vin, encrypted into parameters when the object is built.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.KpreBean;

/**
 * 下载非车主 Kpre request
 */
public class DownloadKpreRequest extends BaseRequest {

    public DownloadKpreRequest(String vin) {
        setParameters(encryptParameter(new KpreBean().setVin(vin)));
    }

    @Override
    public String initOperation() {
        // Fixed operation value for this request type.
        return "61";
    }
}
