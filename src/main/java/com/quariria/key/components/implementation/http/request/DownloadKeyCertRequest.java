/*
 * Request built from the vin and device CSR, encrypted into parameters in the constructor; no
 * vehicle CSR is set on the bean.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.CertApplyIssueBean;

/**
 * 以设备 CSR 下载车辆证书与设备证书 request
 */
public class DownloadKeyCertRequest extends BaseRequest {

    public DownloadKeyCertRequest(String vin, String deviceCsr) {
        setParameters(encryptParameter(new CertApplyIssueBean().setVin(vin).setDeviceCsr(deviceCsr)));
    }

    @Override
    public String initOperation() {
        return "64";
    }
}
