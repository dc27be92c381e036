/*
 * Builds the request with operation code 10 that creates a shared key from a
 * QuaririaSharedSecureKey. ParametersBean copies the key's receiver, style, time range, parking
 * coordinates, ext and a hex kpre from KpreHelper, then serialises itself with Gson and encrypts
 * the JSON. PublicDataBean holds the VIN, receiver mobile and end timestamp in plain form. The
 * outer toString serialises the whole object with Gson, so parameters becomes a JSON string and
 * publicData a nested JSON object.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 创建分享钥匙请求
 */
public class KeyShareRequest {

    public String operation = "10";
    public String parameters;
    public PublicDataBean publicData;

    /**
     * The secure key must be non-null, since its getters are called directly. The VIN, receiver
     * mobile and end time go into both the encrypted and the plain part.
     */
    public KeyShareRequest(QuaririaSharedSecureKey secureKey) {
        this.parameters = new ParametersBean(secureKey).toString();
        this.publicData = new PublicDataBean(secureKey.getVin(), secureKey.getReceiverMobile(), secureKey.getEndTimestamp());
    }

    public String getOperation() {
        return operation;
    }

    public String getParameters() {
        return parameters;
    }

    public PublicDataBean getPublicData() {
        return publicData;
    }

    @Override
    public String toString() {
        // Gson reads the public fields, not the getters, and by default leaves out fields that are
        // null.
        return new Gson().toJson(this);
    }

    public static class PublicDataBean {
        public String vin;
        public String recMobileNo;
        public long endDate;

        public PublicDataBean(String vin, String recMobileNo, long endDate) {
            this.vin = vin;
            this.recMobileNo = recMobileNo;
            this.endDate = endDate;
        }

        /**
         * endDate here is separate from ParametersBean.endDate, so changing one after construction
         * does not change the encrypted copy.
         */
        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setRecMobileNo(String recMobileNo) {
            this.recMobileNo = recMobileNo;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public static class ParametersBean {
        public String vin;
        public String recMobileNo;
        public int style;
        public String kpre;
        public long startDate;
        public long endDate;
        public String parkingLat;
        public String parkingLng;
        public String ext;

        public ParametersBean(QuaririaSharedSecureKey secureKey) {
            vin = secureKey.getVin();
            recMobileNo = secureKey.getReceiverMobile();
            style = secureKey.getStyle();
            // KpreHelper turns the key's kpre into a hex string, falling back to the kpre bytes,
            // or to FFFFFFFFFFFF, when the numeric value is at its maximum.
            kpre = KpreHelper.getKpreHexString(secureKey);
            startDate = secureKey.getStartTimestamp();
            endDate = secureKey.getEndTimestamp();
            parkingLat = secureKey.getLatitude();
            parkingLng = secureKey.getLongitude();
            ext = secureKey.getExt();
        }

        public long getEndDate() {
            return endDate;
        }

        public String getExt() {
            return ext;
        }

        public String getKpre() {
            return kpre;
        }

        public String getParkingLat() {
            return parkingLat;
        }

        public String getParkingLng() {
            return parkingLng;
        }

        public String getRecMobileNo() {
            return recMobileNo;
        }

        public long getStartDate() {
            return startDate;
        }

        public int getStyle() {
            return style;
        }

        public String getVin() {
            return vin;
        }

        @Override
        public String toString() {
            // Gson's JSON escapes string values itself, unlike the hand-built payloads in the
            // other requests; the result is then encrypted.
            String jsonData = new Gson().toJson(this);
            return CipherHelper.getInstance().encrypt(jsonData);
        }
    }
}
