/*
 * Builds a paged list request for a vehicle's card keys. The vin, page number, page size and page
 * flag are packed into Param, encrypted and stored, with operation code "87".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetCardKeyListRequest extends BaseRequest {
    public GetCardKeyListRequest(String vin, int pageNo, int pageSize, boolean pageFlag) {
        Param param = new Param(vin, pageNo, pageSize, pageFlag);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String encryptParameter(Object param) {
        return super.encryptParameter(param);
    }

    @Override
    public String initOperation() {
        return "87";
    }

    @Keep
    public static class Param {
        //车辆的VIN号
        public String vin;

        public int pageNo;

        public int pageSize;

        public boolean pageFlag;

        /**
         * Values are copied without checks, so zero or negative page numbers and sizes reach the
         * encrypted payload unchanged. Argument order matches the outer constructor.
         */
        public Param(String vin, int pageNo, int pageSize, boolean pageFlag) {
            this.vin = vin;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.pageFlag = pageFlag;
        }
    }
}
