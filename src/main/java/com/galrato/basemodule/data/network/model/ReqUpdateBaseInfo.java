/*
 * Mutable request body with two optional strings, a nickname and an emergency call value; the
 * no-argument constructor leaves both null until a setter or a direct field write fills them.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Profile fields to change.
 */
public class ReqUpdateBaseInfo {
    public ReqUpdateBaseInfo() {
    }

    public String nickName;
    public String emergencyCall;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmergencyCall() {
        return emergencyCall;
    }

    public void setEmergencyCall(String emergencyCall) {
        this.emergencyCall = emergencyCall;
    }
}
