/*
 * Holds the card list that QueryCardInfoRequest parses with Gson from a reply's eseResult string:
 * a list of CarkeyList entries plus the fci and readerIdList strings. Gson maps JSON keys onto the
 * public fields by their exact names. @Keep stops code shrinking from removing or renaming those
 * fields, which that mapping depends on.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CardListBean {

    /**
     * Null when the JSON has no carkeyList key; an empty JSON array gives an empty list instead.
     */
    public List<CarkeyList> carkeyList;
    public String fci;
    /**
     * Kept as a single string; nothing here splits it into separate ids.
     */
    public String readerIdList;

    public List<CarkeyList> getCarkeyList() {
        return carkeyList;
    }

    public String getFci() {
        return fci;
    }

    public String getReaderIdList() {
        return readerIdList;
    }

    public void setCarkeyList(List<CarkeyList> carkeyList) {
        this.carkeyList = carkeyList;
    }

    public void setFci(String fci) {
        this.fci = fci;
    }

    public void setReaderIdList(String readerIdList) {
        this.readerIdList = readerIdList;
    }

    /**
     * One element of carkeyList. Every field is a plain string copied from the JSON, so startDate
     * and endDate are not parsed or checked here.
     */
    @Keep
    public static class CarkeyList {

        public String cardId;
        public String endDate;
        public String keyType;
        public String operationAuthority;
        public String readerId;
        public String rfu;
        public String startDate;

        public String getCardId() {
            return cardId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getOperationAuthority() {
            return operationAuthority;
        }

        public String getReaderId() {
            return readerId;
        }

        public String getRfu() {
            return rfu;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setOperationAuthority(String operationAuthority) {
            this.operationAuthority = operationAuthority;
        }

        public void setReaderId(String readerId) {
            this.readerId = readerId;
        }

        public void setRfu(String rfu) {
            this.rfu = rfu;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
