/*
 * Same shape as the login reply: an integer code and a message string, both public and exposed
 * through accessors, with no logic of its own.
 */
package com.galrato.library.netty.message;

/**
 * Reply to a control command. Code 200 means the vehicle carried it out.
 */
public class RespVehicleControlMessage {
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
