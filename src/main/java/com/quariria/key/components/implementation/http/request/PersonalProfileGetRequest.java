/*
 * Builds the request with operation code 43 that reads a vehicle's personal profile. The VIN is
 * serialised with Gson inside a nested bean, encrypted by CipherHelper, and the whole request is
 * serialised with Gson in toString.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

public class PersonalProfileGetRequest {
    public String operation = "43";
    public String parameters;

    public PersonalProfileGetRequest(String vin) {
        PersonalProfileGetRequest.ParametersBean parametersBean =
                new PersonalProfileGetRequest.ParametersBean(vin);
        // parameters holds the ciphertext of {"vin":...}, produced once here.
        parameters = parametersBean.toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {
        public String vin;

        public ParametersBean(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            String data = new Gson().toJson(this);
            // Gson escapes the VIN, and the resulting JSON is what CipherHelper encrypts.
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
