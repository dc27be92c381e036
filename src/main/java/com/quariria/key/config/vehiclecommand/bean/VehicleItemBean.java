/*
 * Describes one vehicle configuration from the JSON reply, grouping its app id, model, SDK
 * settings, command list and the Regulation layout used to decode vehicle status bytes.
 */
package com.quariria.key.config.vehiclecommand.bean;

import com.google.gson.annotations.SerializedName;
import com.quariria.key.config.vehicleinfo.convert.Regulation;

import java.util.ArrayList;

/**
 * JSON data.
 */
public class VehicleItemBean {
    /** App id. */
    public String appId;
    /** SDK base setting. */
    public ArrayList<SDKConfigBean> sdkList;
    /** Vehicle model. */
    public String model;
    /** Commands' setting. */
    public ArrayList<CommandBean> commandList;
    /** Vehicle info bits setting. */
    @SerializedName("vehicleStatus")
    public Regulation vehicleInfo;

    public String getAppId() {
        return appId;
    }

    public ArrayList<CommandBean> getCommandList() {
        // Falls back to a fresh empty list when the JSON had no commandList, so callers can
        // iterate without a null check.
        return commandList == null ? new ArrayList<>() : commandList;
    }

    public String getModel() {
        return model;
    }

    public ArrayList<SDKConfigBean> getSdkList() {
        // Unlike getCommandList, this returns null when sdkList was absent from the JSON.
        return sdkList;
    }

    public Regulation getVehicleInfo() {
        // Gson fills this from the vehicleStatus key, and it is null when that key is absent, so
        // callers should check for null and then Regulation.isValid.
        return vehicleInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCommandList(ArrayList<CommandBean> commandList) {
        this.commandList = commandList;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkList(ArrayList<SDKConfigBean> sdkList) {
        this.sdkList = sdkList;
    }

    public void setVehicleInfo(Regulation vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
