/*
 * Two-field reply holder, an integer status code and a message string, each public with a getter
 * and a setter.
 */
package com.galrato.library.netty.message;

/**
 * Reply to the login message (command 65537). Code 200 means logged in.
 */
public class RespCustomerLoginMessage {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
