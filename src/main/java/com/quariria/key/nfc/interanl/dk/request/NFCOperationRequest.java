/*
 * Builds an encrypted vehicle NFC operation request with code "112". The vin, operation type,
 * device id, status and brand are packed into Param, encrypted and stored as parameters. The class
 * and its initOperation are final, so subclassing cannot change the code. Param has its own
 * getters and setters, but the constructor keeps no reference to it, so changing a Param
 * afterwards does not alter a request that is already built.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

public final class NFCOperationRequest extends BaseRequest {
    @Keep
    public static class Param {
        /**
         * 车辆的VIN 号
         **/
        public String vin;

        /**
         * 操作类型
         **/
        public int operationType;

        public String deviceId;

        /**
         * 车辆操作状态
         **/
        public int status;

        public String brand;

        /**
         * Arguments arrive in the same order as in the outer constructor. Brand is taken from the
         * caller rather than read from android.os.Build, as some other requests here do.
         */
        public Param(String vin, int operationType, String deviceId, int status, String brand) {
            this.vin = vin;
            this.deviceId = deviceId;
            this.operationType = operationType;
            this.status = status;
            this.brand = brand;
        }

        public String getBrand() {
            return brand;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getOperationType() {
            return operationType;
        }

        public int getStatus() {
            return status;
        }

        public String getVin() {
            return vin;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    public NFCOperationRequest(String vin, int operationType, String deviceId, int status, String brand) {
        Param param = new Param(vin, operationType, deviceId, status, brand);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public final String initOperation() {
        return "112";
    }
}
