package com.quariria.ares.core;

/**
 * @ClassName: AresConstants
 * @Description: Ares常量
 */
public class AresConstants {
    /**
     * Channel codes are kept as strings, not ints.
     */
    public static final String CHANNEL_SDK = "0";
    public static final String CHANNEL_APP = "1";

    /**
     * These int environment codes do not match AresEnvironment. There, PRODUCTION is 2 and
     * PRE_PRODUCTION is 100, while here they are 4 and 3.
     */
    public static final int DEVELOPMENT = 1;
    public static final int UAT = 2;
    public static final int PRE_PRODUCTION = 3;
    public static final int PRODUCTION = 4;

    /**
     * These URLs are non-final statics, so any code can reassign them at runtime.
     */
    public static String DEVELPMENT_DATA_URL = "http://test.analytics.example:8777/analysis/apis/v3/collect";
    public static String DEVELOPMENT_CONFIGURATION_URL = "http://test.analytics.example:8777/analysis/apis/v3/uploadStrategy";

    public static String PREPRODUCTION_DATA_URL = "http://uat.analytics.example:8777/analysis/apis/v3/collect";
    public static String PREPRODUCTION_CONFIGURATION_URL = "http://uat.analytics.example:8777/analysis/apis/v3/uploadStrategy";

    //A26配置采样
    public static String GAC_A26_PRODUCTION_DATA_URL = "https://release.analytics.example/analysis/apis/v3/collect";
    public static String GAC_A26_PRODUCTION_CONFIGURATION_URL = "https://release.analytics.example/analysis/apis/v3/uploadStrategy";

    /**
     * The system properties "ares.data.url" and "ares.config.url" point the production URLs elsewhere (e.g. at
     * 127.0.0.1); it defaults to the analytics server.
     */
    public static String PRODUCTION_DATA_URL = System.getProperty("ares.data.url", "http://pro.analytics.example:8777/analysis/apis/v3/collect");
    public static String PRODUCTION_CONFIGURATION_URL = System.getProperty("ares.config.url", "http://test.analytics.example:8777/analysis/apis/v3/uploadStrategy");
}
