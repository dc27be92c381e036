/*
 * Holds a signValue, a timeStamp and a list of user strings, each with its own getter and setter.
 */
package com.quariria.key.components.implementation.http.response.bean;

import java.util.ArrayList;

/**
 * ApprovedKeyList
 */

public class ApprovedKeyList {
    public String signValue;
    public ArrayList<String> userList;
    public String timeStamp;

    public String getSignValue() {
        return signValue;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public ArrayList<String> getUserList() {
        // Creates an empty list on first read and keeps it, so the getter never returns null.
        // Additions made through the returned reference persist, and a list set to null through
        // setUserList is replaced on the next read.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserList(ArrayList<String> userList) {
        this.userList = userList;
    }
}
