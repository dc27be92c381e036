/*
 * Builds the request with operation code 80 that asks for the RTC time of a vehicle. The
 * constructor fills a nested bean with the VIN, a random string and a time string. The bean's
 * toString assembles JSON by hand, leaving out the optional fields when they are empty, logs the
 * plain JSON, then encrypts it. The outer toString quotes the ciphertext beside the operation.
 */
package com.quariria.key.components.implementation.http.request;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.CipherHelper;

public class RTCRequest {
    public String operation = "80";
    public String parameters;

    public RTCRequest(String vin, String randomStr, String sbmTime) {

        RTCRequest.ParametersBean parametersBean = new RTCRequest.ParametersBean();
        parametersBean.setVin(vin);
        parametersBean.setRandomStr(randomStr);
        parametersBean.setSbmTime(sbmTime);
        // Encryption and the debug log both happen inside this toString call.
        parameters = parametersBean.toString();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "{" +
                "\"operation\":" + "\"" + operation + "\"" +
                ",\"parameters\":" + "\"" + parameters + "\"" +
                '}';
    }

    public static class ParametersBean {
        public String vin;
        public String randomStr;
        public String sbmTime;
        /**
         * The constant marker is written into every payload after the optional fields.
         */
        public String flag = "flag-v1";


        public String getRandomStr() {
            return randomStr;
        }

        public void setRandomStr(String randomStr) {
            this.randomStr = randomStr;
        }

        public void setSbmTime(String sbmTime) {
            this.sbmTime = sbmTime;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            StringBuilder data = new StringBuilder("{");
            data.append("\"vin\":\"");
            data.append(vin);
            data.append('"');

            // TextUtils.isEmpty treats null and "" alike, so for example a null randomStr with
            // sbmTime "123" yields {"vin":"…","sbmTime":"123","flag":"flag-v1"}.
            if (!TextUtils.isEmpty(randomStr)) {
                data.append(",\"randomStr\":\"");
                data.append(randomStr);
                data.append('"');
            }

            if (!TextUtils.isEmpty(sbmTime)) {
                data.append(",\"sbmTime\":\"");
                data.append(sbmTime);
                data.append('"');
            }

            data.append(",\"flag\":\"");
            data.append(flag);
            data.append('"');

            data.append('}');

            // Logs the payload before encryption, so the VIN and random string appear in plain
            // text in the debug log.
            LogUtils.d(RTCRequest.class,"请求RTC时间的参数：" + data.toString());

            return CipherHelper.getInstance().encrypt(data.toString());
        }
    }

}
