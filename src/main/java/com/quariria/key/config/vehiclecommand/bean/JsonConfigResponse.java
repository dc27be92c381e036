/*
 * Wraps the server's configuration reply, and callers read the app id from its first vehicle item;
 * the early exits return an empty string rather than null.
 */
package com.quariria.key.config.vehiclecommand.bean;

import java.util.ArrayList;

/**
 * JSON response.
 */
public class JsonConfigResponse {
    public ArrayList<VehicleItemBean> data;
    public String msg;
    public boolean success;

    public String getAppId() {
        if (!isSuccess()) {
            return "";
        }
        if (getData().isEmpty()) {
            return "";
        }
        if (getData().get(0) == null) {
            return "";
        }
        return getData().get(0).getAppId();
    }

    public ArrayList<VehicleItemBean> getData() {
        // Never returns null: a missing data array yields a new empty list, so anything added to
        // that list is not kept in the response.
        return data == null ? new ArrayList<>() : data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<VehicleItemBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
