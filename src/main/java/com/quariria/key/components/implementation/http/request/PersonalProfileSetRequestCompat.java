/*
 * Builds the request with operation code 40 that turns one VCK setting on or off. The constructor
 * maps the setup bean's numeric type onto a two-character setting code and passes the VIN and the
 * on/off flag along. The nested bean serialises these with Gson and encrypts the JSON, and
 * toString serialises the outer request with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.compat.stone.business.bean.VckSetupBean;
import com.quariria.key.tahelper.CipherHelper;

public class PersonalProfileSetRequestCompat {
    public static final String PASSIVE_INTO_HTTP = "01";
    public static final String WARN_REMIND_HTTP = "02";
    public String operation = "40";
    public String parameters;

    public PersonalProfileSetRequestCompat(VckSetupBean vckSetupBean) {
        // The mapping is only a test for 1: type 1 gives "01", and every other value, such as 0 or
        // 2, gives "02".
        String type = vckSetupBean.getType() == 1
                ? PASSIVE_INTO_HTTP : WARN_REMIND_HTTP;
        PersonalProfileSetRequestCompat.ParametersBean parametersBean =
                new PersonalProfileSetRequestCompat.ParametersBean(vckSetupBean.getVin(), type, vckSetupBean.isOpen());
        parameters = parametersBean.toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {
        public String vin;
        public String type;
        /**
         * Gson names the JSON key after the field, so it reads isOpen.
         */
        public boolean isOpen;

        public ParametersBean(String vin, String type, boolean isOpen) {
            this.vin = vin;
            this.type = type;
            this.isOpen = isOpen;
        }

        @Override
        public String toString() {
            String data = new Gson().toJson(this);
            // Of the outer class's fields, only operation and parameters are serialised by Gson,
            // since the two constants are static.
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
