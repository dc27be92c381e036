/*
 * Gathers the fields of a card issue, update or delete call and flattens them into String maps for
 * the card request classes, each of which builds its map once in its constructor. The map copies
 * the field values at that moment, so setters called after a request is built do not reach it. The
 * key names follow the field names except in one place: spId goes out under spID. extraInfo is the
 * only nested value, and Gson turns it into a JSON string before it is put in the map.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@Keep
public class IssueCardBean {
    public String token;

    public String cplc;

    /**
     * Optional: the param builders that include it substitute an empty ExtraInfo when this is
     * null.
     */
    public ExtraInfo extraInfo;

    public String spId;

    public String businessID;

    public String cardCode;

    public String operationType;

    public String signData;

    public String timestamp;

    public String getBusinessID() {
        return businessID;
    }


    public String getCardCode() {
        return cardCode;
    }

    public String getCplc() {
        return cplc;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getSignData() {
        return signData;
    }

    public String getSpId() {
        return spId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }


    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds the four-key map used by DeleteCardRequest: cardCode, spID, timestamp and signData,
     * with no token, cplc or extraInfo. HashMap stores null values, so an unset field still
     * appears as a key mapped to null.
     */
    public Map<String, String> transDeleteNFCParam() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        params.put("spID", spId);
        params.put("timestamp", timestamp);
        params.put("signData", signData);
        return params;
    }

    /**
     * Builds the same nine keys as transToUpdateParam; UpdateCardRequest sends this map to the
     * update-card operation.
     */
    public Map<String, String> transDeleteParam() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        params.put("businessID", businessID);
        params.put("spID", spId);
        params.put("operationType", operationType);
        params.put("timestamp", timestamp);
        params.put("token", token);
        // The fallback keeps the extraInfo key always present. A new ExtraInfo has only null
        // fields, and Gson skips nulls by default, so the value becomes {}.
        if (extraInfo != null) {
            String s = new Gson().toJson(extraInfo);
            params.put("extraInfo", s);
        } else {
            String s = new Gson().toJson(new ExtraInfo());
            params.put("extraInfo", s);
        }
        params.put("cplc", cplc);
        params.put("signData", signData);
        return params;
    }

    /**
     * Five-key variant of transDeleteNFCParam that also carries cplc.
     */
    public Map<String, String> transDeleteSignParam() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        params.put("cplc", cplc);
        params.put("spID", spId);
        params.put("timestamp", timestamp);
        params.put("signData", signData);
        return params;
    }

    /**
     * Map for IssueCardRequest: eight keys, the nine of transToUpdateParam minus operationType.
     */
    public Map<String, String> transToParam() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        params.put("businessID", businessID);
        params.put("spID", spId);
        params.put("timestamp", timestamp);
        params.put("token", token);
        // Each call creates its own Gson instance; the output is one JSON string stored under a
        // single key, not spread into the map.
        if (extraInfo != null) {
            String s = new Gson().toJson(extraInfo);
            params.put("extraInfo", s);
        } else {
            String s = new Gson().toJson(new ExtraInfo());
            params.put("extraInfo", s);
        }
        params.put("cplc", cplc);
        params.put("signData", signData);
        return params;
    }

    /**
     * Map for UpdateCardParamRequest: cardCode, businessID, spID, operationType, timestamp, token,
     * extraInfo, cplc and signData.
     */
    public Map<String, String> transToUpdateParam() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        params.put("businessID", businessID);
        params.put("spID", spId);
        params.put("operationType", operationType);
        params.put("timestamp", timestamp);
        params.put("token", token);
        if (extraInfo != null) {
            String s = new Gson().toJson(extraInfo);
            params.put("extraInfo", s);
        } else {
            String s = new Gson().toJson(new ExtraInfo());
            params.put("extraInfo", s);
        }

        params.put("cplc", cplc);
        params.put("signData", signData);
        return params;
    }

    // Serialized names keep the JSON keys the wallet receives
    public static class ExtraInfo {

        /**
         * When owner is set, Gson writes that IssueCardBean's fields as a nested JSON object under
         * its serialized key; a null owner leaves the key out.
         */
        @SerializedName("O0000OOo")
        public IssueCardBean owner;
        @SerializedName("O000000o")
        public String value1;
        @SerializedName("O00000Oo")
        public String value2;
        @SerializedName("O00000o")
        public String value3;
        @SerializedName("O00000o0")
        public String value4;
        @SerializedName("O00000oO")
        public String value5;

    }

    private String genStr(int n) {
        Random random = new Random();
        String source = "0123456789";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < n; i++) {
            buffer.append(source.charAt(random.nextInt(source.length())));
        }
        return buffer.toString();
    }
}
