/*
 * Entry points that validate their input before loading configuration and return 0 on success or a
 * numeric code otherwise; both are synchronized on the class, so calls run one at a time.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;

public class SDKConfigBusiness {

    synchronized public static int loadSupportFile(String fileName) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }

        if (InitBusiness.getAppContext() == null) {
            return 3000;
        }

        return 0;
    }

    /**
     * Authorization is checked first and returns 1010 on failure; an empty string and JSON that
     * fails to parse both return 3000.
     */
    synchronized public static int loadSupportJson(String json) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }

        if (TextUtils.isEmpty(json)) {
            return 3000;
        }

        if (ConfigJsonManager.loadConfigJson(json)) {
            return 0;
        } else {
            return 3000;
        }
    }

}
