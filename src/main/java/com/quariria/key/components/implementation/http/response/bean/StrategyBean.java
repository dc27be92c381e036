package com.quariria.key.components.implementation.http.response.bean;

import com.google.gson.Gson;
import com.quariria.key.util.TextUtils;

/**
 * StrategyBean
 */
public class StrategyBean {

    public String appId;

    public String baseCollectUrl;

    public String uploadStrategyUrl;

    public String vehicleStatusCollectUrl;

    public int vehicleStatusCollectStep;

    public int env;

    public int baseCollectSwitch;

    public int vehicleStatusCollectSwitch;

    public int vehicleLogSwitch;

    public int vehicleLogLevel;

    public String getAppId() {
        return appId;
    }

    public int getBaseCollectSwitch() {
        return baseCollectSwitch;
    }

    public String getBaseCollectUrl() {
        return baseCollectUrl;
    }

    public int getEnv() {
        return env;
    }

    public String getUploadStrategyUrl() {
        return uploadStrategyUrl;
    }

    public int getVehicleLogLevel() {
        return vehicleLogLevel;
    }

    public int getVehicleLogSwitch() {
        return vehicleLogSwitch;
    }

    public int getVehicleStatusCollectStep() {
        return vehicleStatusCollectStep;
    }

    public int getVehicleStatusCollectSwitch() {
        return vehicleStatusCollectSwitch;
    }

    public String getVehicleStatusCollectUrl() {
        return vehicleStatusCollectUrl;
    }

    /**
     * Is valid
     *
     * @return the valid
     */
    public boolean isValid() {
        // Valid only when all three URLs are non-empty. appId, env and the switch and level ints
        // are not checked, so 0 passes.
        return TextUtils.isNotEmpty(getBaseCollectUrl())
                && TextUtils.isNotEmpty(getUploadStrategyUrl())
                && TextUtils.isNotEmpty(getVehicleStatusCollectUrl());
    }

    /**
     * Sets app id
     *
     * @param appId the app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Sets base collect switch
     *
     * @param baseCollectSwitch the base collect switch
     */
    public void setBaseCollectSwitch(int baseCollectSwitch) {
        this.baseCollectSwitch = baseCollectSwitch;
    }

    /**
     * Sets base collect url
     *
     * @param baseCollectUrl the base collect url
     */
    public void setBaseCollectUrl(String baseCollectUrl) {
        this.baseCollectUrl = baseCollectUrl;
    }

    /**
     * Sets env
     *
     * @param env the env
     */
    public void setEnv(int env) {
        this.env = env;
    }

    /**
     * Sets upload strategy url
     *
     * @param uploadStrategyUrl the upload strategy url
     */
    public void setUploadStrategyUrl(String uploadStrategyUrl) {
        this.uploadStrategyUrl = uploadStrategyUrl;
    }

    /**
     * Sets vehicle log level
     *
     * @param vehicleLogLevel the vehicle log level
     */
    public void setVehicleLogLevel(int vehicleLogLevel) {
        this.vehicleLogLevel = vehicleLogLevel;
    }

    /**
     * Sets vehicle log switch
     *
     * @param vehicleLogSwitch the vehicle log switch
     */
    public void setVehicleLogSwitch(int vehicleLogSwitch) {
        this.vehicleLogSwitch = vehicleLogSwitch;
    }

    /**
     * Sets vehicle status collect step
     *
     * @param vehicleStatusCollectStep the vehicle status collect step
     */
    public void setVehicleStatusCollectStep(int vehicleStatusCollectStep) {
        this.vehicleStatusCollectStep = vehicleStatusCollectStep;
    }

    /**
     * Sets vehicle status collect switch
     *
     * @param vehicleStatusCollectSwitch the vehicle status collect switch
     */
    public void setVehicleStatusCollectSwitch(int vehicleStatusCollectSwitch) {
        this.vehicleStatusCollectSwitch = vehicleStatusCollectSwitch;
    }

    /**
     * Sets vehicle status collect url
     *
     * @param vehicleStatusCollectUrl the vehicle status collect url
     */
    public void setVehicleStatusCollectUrl(String vehicleStatusCollectUrl) {
        this.vehicleStatusCollectUrl = vehicleStatusCollectUrl;
    }

    @Override
    public String toString() {
        // Gson output lists every public field, URLs included.
        return new Gson().toJson(this);
    }
}
