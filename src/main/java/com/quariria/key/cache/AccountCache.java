/*
 * Holds the signed-in account's tokens, ids, host address, session and device id in one shared
 * instance, mirrored to key-value storage through SPHelper under fixed "account_" keys. init and
 * refresh compare the user id stored in SPHelper with the one in memory and reread every field
 * only when they differ, so a change of user forces a reload; reload always rereads. Setters only
 * change memory and return the instance, so several can be chained before a single onSave writes
 * them back.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.tools.DKString;
import com.quariria.key.tools.SPHelper;

public final class AccountCache extends BaseCache {
    /**
     * Created when the class loads; getInstance just returns it, so every caller shares the same
     * fields.
     */
    public static AccountCache instance = new AccountCache();

    public static AccountCache getInstance() {
        return instance;
    }

    public String appLoginToken;
    /**
     * Persisted as a decimal string and parsed back with DKString.toLong when loading.
     */
    public long sdkTokenTime;
    public String companyId;
    public String sdkLoginToken;
    public String phoneNumber;
    public String hostUrl;
    public String appId;
    public String appSession;
    /**
     * onSave never writes this field; load takes it from SPHelper.getUserId, and it is the value
     * init and refresh compare against to decide whether to reload.
     */
    public String userId;
    public String deviceId;

    public final String getAppLoginToken() {
        return this.appLoginToken;
    }

    public final String getSdkLoginToken() {
        return this.sdkLoginToken;
    }

    public final long getSdkTokenTime() {
        return this.sdkTokenTime;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getHostUrl() {
        return this.hostUrl;
    }

    public final String getAppSession() {
        return this.appSession;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final AccountCache setAppLoginToken(String appLoginToken) {
        this.appLoginToken = appLoginToken;
        return this;
    }

    /**
     * Same effect as setSdkLoginToken; storage changes only after onSave.
     */
    public final AccountCache update(String sdkLoginToken) {
        return setSdkLoginToken(sdkLoginToken);
    }

    public final AccountCache setSdkLoginToken(String sdkLoginToken) {
        this.sdkLoginToken = sdkLoginToken;
        return this;
    }

    public final AccountCache setSdkTokenTime(long sdkTokenTime) {
        this.sdkTokenTime = sdkTokenTime;
        return this;
    }

    public final AccountCache setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public final AccountCache setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public final AccountCache setAppSession(String appSession) {
        this.appSession = appSession;
        return this;
    }

    public final AccountCache setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public final AccountCache setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public final AccountCache setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Same staleness test as init but typed as AccountCache for chaining: if SPHelper holds "u2"
     * while memory holds "u1", every field is reloaded; if both are "u1", nothing is read.
     */
    public final AccountCache refresh(Context context) {
        if (SPHelper.getIns(context).getUserId().equals(this.userId)) {
            return this;
        } else {
            return this.load(context);
        }
    }

    @Override
    public final void onSave(Context context) {
        // Each field is written as a string; sdkTokenTime goes through String.valueOf, so 1500 is
        // stored as "1500".
        SPHelper.getIns(context).setValue("account_sdk_login_token", this.sdkLoginToken);
        SPHelper.getIns(context).setValue("account_sdk_token_time", String.valueOf(this.sdkTokenTime));
        SPHelper.getIns(context).setValue("account_company_id", this.companyId);
        SPHelper.getIns(context).setValue("account_app_login_token", this.appLoginToken);
        SPHelper.getIns(context).setValue("account_phone_number", this.phoneNumber);
        SPHelper.getIns(context).setValue("account_host_url", this.hostUrl);
        SPHelper.getIns(context).setValue("account_app_id", this.appId);
        SPHelper.getIns(context).setValue("account_app_session", this.appSession);
        SPHelper.getIns(context).setValue("account_device_id", this.deviceId);
    }

    public final AccountCache setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
        return this;
    }

    @Override
    public final BaseCache reload(Context context) {
        return this.load(context);
    }

    @Override
    public final BaseCache init(Context context) {
        String userId = SPHelper.getIns(context).getUserId();
        // On the first call userId in memory is still null, so equals is false and load runs.
        if (userId.equals(this.userId)) {
            return this;
        } else {
            return this.load(context);
        }
    }

    private AccountCache load(Context context) {
        // The user id is read first so the cache is tagged with the user whose stored values
        // follow.
        this.userId = SPHelper.getIns(context).getUserId();
        this.sdkLoginToken = SPHelper.getIns(context).getValue("account_sdk_login_token");
        this.sdkTokenTime = DKString.toLong(SPHelper.getIns(context).getValue("account_sdk_token_time"));
        this.companyId = SPHelper.getIns(context).getValue("account_company_id");
        this.appLoginToken = SPHelper.getIns(context).getValue("account_app_login_token");
        this.phoneNumber = SPHelper.getIns(context).getValue("account_phone_number");
        this.hostUrl = SPHelper.getIns(context).getValue("account_host_url");
        this.appId = SPHelper.getIns(context).getValue("account_app_id");
        this.appSession = SPHelper.getIns(context).getValue("account_app_session");
        this.deviceId = SPHelper.getIns(context).getValue("account_device_id");
        return this;
    }
}
