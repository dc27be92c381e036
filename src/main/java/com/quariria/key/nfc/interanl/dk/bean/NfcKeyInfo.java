/*
 * Holds NFC key details: card number, creation time and a status string, which hasNFCCard and
 * noNFCCard compare against the two status constants.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

@Keep
public class NfcKeyInfo {

    @Deprecated
    public int result = -1;


    /**
     * Defaults to an empty string rather than null, so getCardNo returns "" when no number was
     * set.
     */
    public String cardNo = "";

    public String createTime;

    public String status;

    public static final String HAS_NFC_CARD = "0";

    public static final String NO_NFC_CARD = "1";


    @Keep
    public String getCreateTime() {
        return createTime;
    }

    public int getResult() {
        return result;
    }

    @Keep
    public String getStatus() {
        return status;
    }

    @Keep
    public String getCardNo() {
        return cardNo;
    }

    public boolean hasNFCCard() {
        // A null status makes this method and noNFCCard both return false. A status such as "2"
        // also makes both false, so neither method is the negation of the other.
        return (this.status != null) && (this.status.equals(HAS_NFC_CARD));
    }

    public boolean noNFCCard() {
        return (this.status != null) && (this.status.equals(NO_NFC_CARD));
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
