/*
 * Data holder for a physical card's status, creation time and card number, all plain strings with
 * getters and setters.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

@Keep
public class PhysicalCardBean {
    /**
     * 物理卡运营状态 0：已开卡,1 未开卡
     **/
    public String status;

    /**
     * 物理卡创建时间
     **/
    public String createTime;

    /**
     * 物理卡编号
     **/
    public String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returned as the raw string, so an unset status is null rather than "1".
     */
    public String getStatus() {
        return status;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
