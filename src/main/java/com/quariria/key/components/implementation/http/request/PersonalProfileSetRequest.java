/*
 * Builds the request with operation code 42 that stores a vehicle's personal profile. The nested
 * bean holds the VIN and a profile string, serialises both with Gson and encrypts the JSON, and
 * the outer toString serialises operation and ciphertext with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

public class PersonalProfileSetRequest {
    public String operation = "42";
    public String parameters;

    public PersonalProfileSetRequest(String vin, String parameter) {
        PersonalProfileSetRequest.ParametersBean parametersBean =
                new PersonalProfileSetRequest.ParametersBean(vin, parameter);
        // The profile value is sent as a single string field, so any structure it has is nested
        // JSON text inside the encrypted object.
        parameters = parametersBean.toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {
        public String vin;
        public String parameter;

        public ParametersBean(String vin, String parameter) {
            this.vin = vin;
            this.parameter = parameter;
        }

        @Override
        public String toString() {
            String data = new Gson().toJson(this);
            // A null parameter is dropped from the JSON by Gson's default settings.
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
