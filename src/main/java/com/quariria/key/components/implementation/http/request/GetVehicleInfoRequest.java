/*
 * Request keyed by vin that keeps a plain bean and re-encrypts it into parameters whenever a field
 * changes.
 */
package com.quariria.key.components.implementation.http.request;

import java.util.ArrayList;

/**
 * 根据 vin 获取车辆信息（蓝牙 mac 等） request
 */
public class GetVehicleInfoRequest extends BaseRequest {

    // 明文参数不参与序列化，只发送加密后的 parameters
    private final transient CertTypesVinBean bean = new CertTypesVinBean();

    public GetVehicleInfoRequest(String vin) {
        // Going through setVin means the parameters are ready right after construction, even if
        // setCertTypes is never called.
        setVin(vin);
    }

    public void setVin(String vin) {
        bean.vin = vin;
        setParameters(encryptParameter(bean));
    }

    public void setCertTypes(ArrayList<Integer> certTypes) {
        bean.certTypes = certTypes;
        setParameters(encryptParameter(bean));
    }

    @Override
    public String initOperation() {
        return "71";
    }

    public static class CertTypesVinBean {
        public String vin;
        public ArrayList<Integer> certTypes;
    }
}
