/*
 * Holds the values used to initialize the SDK. It is filled either through the Builder or through
 * the public no-argument constructor plus its public fields. Apart from those fields, resetMobile
 * is the only mutator, and the other methods are getters. supportEmptyMobile reads one nested flag
 * out of extraFeatureList. The Builder hands its own extraFeatureList to each configuration it
 * builds, without copying it.
 */
package com.quariria.key.business.init;

import java.util.HashMap;

/**
 * 初始化使用的配置对象
 */
public final class QuaririaInitConfiguration {

    /**
     * 用户ID
     */
    public String userId;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 企业ID
     */
    public String companyId;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 企业APP ID
     */
    public String appId;
    /**
     * 企业APP Token
     */
    public String appToken;
    /**
     * 基础url
     */
    public String baseUrl;
    /**
     * 路径
     */
    public String path;
    /**
     * 会话
     */
    public String session;

    /**
     * Maps a feature name to that feature's key/value options. It is null after the no-argument
     * constructor and non-null after build().
     */
    public HashMap<String, HashMap<String, Object>> extraFeatureList;

    public final String getMobile() {
        return mobile;
    }

    /**
     * This is the only method that changes a field after construction; the fields themselves stay
     * public and writable.
     */
    public final void resetMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppToken() {
        return appToken;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final String getPath() {
        return path;
    }

    public final String getSession() {
        return session;
    }

    public final HashMap<String, HashMap<String, Object>> getExtraFeatureList() {
        return extraFeatureList;
    }

    /**
     * Returns true only when the "com.quariria.extra.config" entry holds
     * "com.quariria.extra.support_empty_mobile" as a Boolean true; a missing map, missing key, or a
     * non-Boolean value such as the string "true" yields false.
     */
    public final boolean supportEmptyMobile() {
        // An outer entry that is present but maps to null fails the configData check below and is
        // treated like a missing entry.
        if (getExtraFeatureList() != null && getExtraFeatureList().containsKey("com.quariria.extra.config")) {
            HashMap<String, Object> configData = getExtraFeatureList().get("com.quariria.extra.config");
            if (configData != null && configData.containsKey("com.quariria.extra.support_empty_mobile")) {
                Object support = configData.get("com.quariria.extra.support_empty_mobile");
                if (support instanceof Boolean) {
                    return (Boolean) support;
                }
            }
        }
        return false;
    }

    /**
     * Each field is copied by assignment, so extraFeatureList is the Builder's own map, not a
     * copy.
     */
    private QuaririaInitConfiguration(Builder builder) {
        userId = builder.userId;
        mobile = builder.mobile;
        appId = builder.appId;
        appToken = builder.appToken;
        baseUrl = builder.baseUrl;
        path = builder.path;
        session = builder.session;
        companyId = builder.companyId;
        deviceId = builder.deviceId;
        extraFeatureList = builder.extraFeatureList;
    }

    /**
     * Leaves every field null, including extraFeatureList; supportEmptyMobile then returns false.
     */
    public QuaririaInitConfiguration() {}

    public static class Builder {

        public String userId;
        public String mobile;
        public String appId;
        public String appToken;
        public String baseUrl;
        public String path;
        public String session;
        public String companyId;
        public String deviceId;
        /**
         * Starts empty rather than null, so a built configuration always has a map to query.
         */
        public HashMap<String, HashMap<String, Object>> extraFeatureList = new HashMap<>();

        /**
         * HashMap.put replaces any earlier entry with the same name, so the last feature added
         * under a name wins.
         */
        public Builder addExtraFeature(String extraFeatureName, HashMap<String, Object> extraFeatureBean) {
            this.extraFeatureList.put(extraFeatureName, extraFeatureBean);
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        /**
         * Each call creates a new configuration, but all configurations from one Builder share its
         * extraFeatureList. A later addExtraFeature is therefore visible in every one of them.
         */
        public QuaririaInitConfiguration build() {
            return new QuaririaInitConfiguration(this);
        }
    }

}
