/*
 * Builds the request with operation code 41 that reads a vehicle's profile settings. A nested bean
 * serialises the VIN with Gson and encrypts it through CipherHelper, and toString then serialises
 * operation and ciphertext with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

public class PersonalProfileGetRequestCompat {
    public String operation = "41";
    public String parameters;

    public PersonalProfileGetRequestCompat(String vin) {
        PersonalProfileGetRequestCompat.ParametersBean parametersBean =
                new PersonalProfileGetRequestCompat.ParametersBean(vin);
        // The encrypted VIN payload is computed once, at construction.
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
            // Only the bean's public vin field is serialised before encryption.
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
