/*
 * Data holder describing a SIM card: its capability, phone number, card id and a match flag, all
 * plain strings with getters and setters.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

@Keep
public class SimCardInfo {
    /**
     * 卡能力
     **/
    public String ability;
    /**
     * 手机号
     **/
    public String phone;

    public String simCardId;

    /**
     * A String, not a boolean, so its getter is getIsMatch and callers must compare its text
     * themselves.
     */
    public String isMatch;

    public String getAbility() {
        return ability;
    }

    public String getIsMatch() {
        return isMatch;
    }

    public String getPhone() {
        return phone;
    }

    public String getSimCardId() {
        return simCardId;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setIsMatch(String isMatch) {
        this.isMatch = isMatch;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSimCardId(String simCardId) {
        this.simCardId = simCardId;
    }
}
