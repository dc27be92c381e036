/*
 * Builds a request under operation code "86" for an operation result on a vehicle and device. The
 * vin, a type string and the device id go into Param, which is encrypted and stored as parameters.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class QuerySimNfcOperationResult extends BaseRequest {
    /**
     * The argument order is vin, type, deviceId, which differs from the vin, deviceId order of
     * several other requests here. Because both are Strings, swapping the last two arguments
     * compiles and silently sends the wrong values.
     */
    public QuerySimNfcOperationResult(String vin, String type, String deviceId) {
        Param param = new Param(vin, type, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "86";
    }

    @Keep
    public static class Param {
        public String vin;
        public String deviceId;
        public String type;

        public Param(String vin, String type, String deviceId) {
            this.vin = vin;
            this.deviceId = deviceId;
            this.type = type;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getType() {
            return type;
        }

        public String getVin() {
            return vin;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
