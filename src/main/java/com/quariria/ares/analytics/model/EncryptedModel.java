/*
 * Pairs a message id with an uploaded data string. Both fields are public and also reachable
 * through plain getters and setters.
 */
package com.quariria.ares.analytics.model;

/**
 * @ClassName EncryptedModel
 * @decription 加密数据model
 */
public class EncryptedModel {
    public String msg_id;

    //上传的数据内容
    public String data;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    public EncryptedModel(String msg_id, String data) {
        this.msg_id = msg_id;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
