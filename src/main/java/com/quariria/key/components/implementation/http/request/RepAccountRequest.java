/*
 * Builds the request with operation code 34 that carries a mobile number and captcha code. The
 * nested bean serialises both with Gson and encrypts the JSON, and the outer toString serialises
 * operation and ciphertext with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

public class RepAccountRequest {

    public String operation;

    public String parameters;

    public RepAccountRequest(String mobileNo, String captchaNo) {
        setOperation("34");
        // The bean's toString performs the encryption, so the credentials are held only in
        // encrypted form after this line.
        setParameters(new ParametersBean(mobileNo, captchaNo).toString());
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ParametersBean {

        public String captchaNo;

        public String mobileNo;

        public ParametersBean(String mobileNo, String captchaNo) {
            setCaptchaNo(captchaNo);
            setMobileNo(mobileNo);
        }

        /**
         * The setters are private, so the values can be given only through the constructor.
         */
        private void setCaptchaNo(String captchaNo) {
            this.captchaNo = captchaNo;
        }

        private void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        @Override
        public String toString() {
            // Gson writes the fields in declaration order, captchaNo before mobileNo.
            return CipherHelper.getInstance().encrypt(new Gson().toJson(this));
        }
    }
}
