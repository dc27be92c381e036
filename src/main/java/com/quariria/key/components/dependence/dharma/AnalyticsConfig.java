/*
 * Gathers a user's identifiers and three server URLs, then passes them to the AnalyticsOps library
 * in a single init call. After init it sets the telephone, user id and a fixed version on
 * AnalyticsOps. The builder reads the URL fields only when initAnalytics runs, so every setter
 * must be called before it. A later setter call does not change the configuration already built.
 * Encryption requests from the library go to the shared CipherHelper instance.
 */
package com.quariria.key.components.dependence.dharma;

import android.content.Context;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.CipherHelper;

public final class AnalyticsConfig {

    public String telephone;
    public String guid;
    public String appId;
    public String userId;
    public String uploadUrl;
    public String configUrl;
    public String vehicleStatusUrl;

    /**
     * URLs are not taken here. They start as null until the setters supply them.
     */
    public AnalyticsConfig(String userId, String telephone, String appId, String guid) {
        this.userId = userId;
        this.telephone = telephone;
        this.appId = appId;
        this.guid = guid;
    }

    public final void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public final void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public final void setVehicleStatusUrl(String vehicleStatusUrl) {
        this.vehicleStatusUrl = vehicleStatusUrl;
    }

    public final void initAnalytics(Context context) {
        String vckVersion = "3.0.0";
        LogUtils.d(
                InitBusiness.class,
                "initAnalyticsOpsAndSetArgs() before init()..."
        );
        // The builder copies the current field values. An unset URL is passed as null.
        AnalyticsOps.init(
                context,
                new AresConfiguration.Builder()
                        .setGuid(this.guid)
                        .setAppId(this.appId)
                        .setConfigUrl(this.configUrl)
                        .setUploadUrl(this.uploadUrl)
                        .setLogEnable(false)
                        .setVehicleStatusUrl(this.vehicleStatusUrl)
                        .setEncryptCallBack(new AnalyticsEncryptCallback())
                        .build()
        );
        // These are sent separately after init, once AnalyticsOps holds the configuration.
        AnalyticsOps.setTelephone(this.telephone);
        AnalyticsOps.setUserId(this.userId);
        AnalyticsOps.setVckVersion(vckVersion);
        LogUtils.d(
                InitBusiness.class,
                "initAnalyticsOpsAndSetArgs() end...，vckVersion:" + vckVersion
        );
    }

    /**
     * Static and stateless, so each new instance works the same way. Every string the library asks
     * to encrypt goes to CipherHelper's singleton.
     */
    public static final class AnalyticsEncryptCallback implements EncryptCallBack {

        @Override
        public final String onEncrypt(String str) {
            return CipherHelper.getInstance().encrypt(str);
        }

    }

}
