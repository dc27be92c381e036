/*
 * Holds the SDK settings: the log switch, the encryption callback, the guid, three URLs and the
 * app id. Callers fill a Builder, and build copies every Builder field onto a new
 * AresConfiguration. AresFacade.init passes the result to AresManagerImpl on first use. On later
 * init calls it forwards only the guid and the upload, vehicle status and config URLs to
 * updateAres, so app_id, encryptCallBack and enableLog from a second configuration are not
 * applied.
 */
package com.quariria.ares.config;

import com.quariria.ares.encrypt.EncryptCallBack;

/**
 * @ClassName AresConfiguration
 * @Description AresConfiguration
 */
public class AresConfiguration {

    public boolean    enableLog;
    public EncryptCallBack encryptCallBack;
    /**
     * Unlike the URL and app id fields, which start as "", guid starts as null when never set.
     */
    public String     guid;
    public String     uploadUrl="";
    public String     configUrl="";
    public String     vehicleStatusUrl="";
    public String     app_id="";


    public  String getAppId() {
        return app_id;
    }

    public  String getConfigUrl() {
        return configUrl;
    }

    public  EncryptCallBack getEncryptCallBack() {
        return encryptCallBack;
    }

    public  String getGuid() {
        return guid;
    }


    public  String getUploadUrl() {
        return uploadUrl;
    }

    public  String getVehicleStatusUrl() {
        return vehicleStatusUrl;
    }

    public  boolean isEnableLog() {
        return enableLog;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        this.encryptCallBack = encryptCallBack;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVehicleStatusUrl(String vehicleStatusUrl) {
        this.vehicleStatusUrl = vehicleStatusUrl;
    }

    /**
     * Fluent builder whose setters each return the same Builder, so calls can be chained before
     * build. Its fields are public and carry the same defaults as the outer class.
     */
    public static class Builder {
        public boolean enableLog;
        public EncryptCallBack encryptCallBack;

        public String     guid;
        public String     uploadUrl="";
        public String     configUrl="";
        public String     vehicleStatusUrl="";
        public String     app_id="";

        /**
         * Each call returns a fresh instance holding the Builder's current values. Changing the
         * Builder afterwards does not affect configurations already built, though the same
         * encryptCallBack object is shared by reference.
         */
        public AresConfiguration build() {
            AresConfiguration configuration = new AresConfiguration();
            configuration.setGuid(guid);
            configuration.setUploadUrl(uploadUrl);
            configuration.setConfigUrl(configUrl);
            configuration.setVehicleStatusUrl(vehicleStatusUrl);
            configuration.setAppId(app_id);
            configuration.setEncryptCallBack(encryptCallBack);
            configuration.setEnableLog(enableLog);
            return configuration;
        }

        public Builder setAppId(String appId) {
            this.app_id = appId;
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public Builder setEncryptCallBack(EncryptCallBack encryptCallBack) {
            this.encryptCallBack = encryptCallBack;
            return this;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * Named setLogEnable here but copied into enableLog, which the outer class exposes through
         * setEnableLog and isEnableLog.
         */
        public Builder setLogEnable(boolean logEnable) {
            this.enableLog = logEnable;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setVehicleStatusUrl(String vehicleStatusUrl) {
            this.vehicleStatusUrl = vehicleStatusUrl;
            return this;
        }

        public String getGuid() {
            return guid;
        }
    }
}
