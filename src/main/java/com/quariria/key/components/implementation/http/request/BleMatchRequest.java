/*
 * Builds the body for operation "50". vin, the device model and brand, and bleVersion only when
 * supplied, are serialized with Gson and passed through CipherHelper.encrypt, and the result is
 * kept as parameters. toString serializes operation and parameters with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 蓝牙匹配请求
 */

public class BleMatchRequest {
        public String operation = "50";
        public String parameters;

    /**
     * @param vin        车辆vin
     * @param bleVersion 蓝牙版本，为空时不上传
     */

    public BleMatchRequest(String vin, String bleVersion) {
        String parameterInf;
        // Null and empty bleVersion both take the shorter bean, so the key is absent rather than
        // empty; e.g. bleVersion "5.0" adds "bleVersion":"5.0" alongside vin, model and brand
        // before encryption.
        if (TextUtils.isEmpty(bleVersion)) {
            parameterInf = new Gson().toJson(new ParametersBean(vin));
        } else {
            parameterInf = new Gson().toJson(new ParametersBeanV2(vin, bleVersion));
        }
        parameters = CipherHelper.getInstance().encrypt(parameterInf);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {

        /**
         * vin : ""
         * model : ""
         * brand : ""
         */

        public String vin;
        public String model;
        public String brand;

        public ParametersBean(String vin) {
            this.vin = vin;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
        }
    }

    public static class ParametersBeanV2 extends ParametersBean {
        /**
         * bleVersion : ""
         */
        public String bleVersion;

        public ParametersBeanV2(String vin, String bleVersion) {
            super(vin);
            this.bleVersion = bleVersion;
        }
    }

}
