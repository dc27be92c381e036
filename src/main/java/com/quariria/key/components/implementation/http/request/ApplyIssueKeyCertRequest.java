/*
 * Request whose parameters are the encrypted bean of device CSR, vin and vehicle CSR, set once in
 * the constructor.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.CertApplyIssueBean;

/**
 * 以设备 CSR 与车辆 CSR 申请签发钥匙证书 request
 */
public class ApplyIssueKeyCertRequest extends BaseRequest {

    public ApplyIssueKeyCertRequest(String deviceCsr, String vin, String vehicleCsr) {
        setParameters(encryptParameter(new CertApplyIssueBean().setDeviceCsr(deviceCsr).setVin(vin).setVehicleCsr(vehicleCsr)));
    }

    @Override
    public String initOperation() {
        // Fixed operation value for this request type; it differs from every other request class
        // here.
        return "65";
    }
}
