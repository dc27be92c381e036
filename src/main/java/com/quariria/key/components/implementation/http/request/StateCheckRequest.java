/*
 * Request that uses the same vin and certTypes bean pattern as GetVehicleInfoRequest and differs
 * only in its operation value.
 */
package com.quariria.key.components.implementation.http.request;

import java.util.ArrayList;

/**
 * 查询车辆激活状态 request
 */
public class StateCheckRequest extends BaseRequest {

    // 明文参数不参与序列化，只发送加密后的 parameters
    private final transient CertTypesVinBean bean = new CertTypesVinBean();

    public StateCheckRequest(String vin) {
        setVin(vin);
    }

    public void setVin(String vin) {
        bean.vin = vin;
        setParameters(encryptParameter(bean));
    }

    public void setCertTypes(ArrayList<Integer> certTypes) {
        bean.certTypes = certTypes;
        // certTypes is optional; when it is set, the re-encrypted parameters also include the vin
        // already stored.
        setParameters(encryptParameter(bean));
    }

    @Override
    public String initOperation() {
        return "04";
    }

    public static class CertTypesVinBean {
        public String vin;
        public ArrayList<Integer> certTypes;
    }
}
