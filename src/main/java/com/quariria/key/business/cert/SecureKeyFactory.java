/*
 * Provides a lazily created singleton and a static lookup that returns the local secure key for a
 * source string, or null when the source is empty.
 */
package com.quariria.key.business.cert;

import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.util.TextUtils;

/**
 * @hide
 */
public class SecureKeyFactory {

    public static SecureKeyFactory instance;

    public static SecureKeyFactory getInstance() {
        if (instance == null) {
            synchronized (SecureKeyFactory.class) {
                if (instance == null) {
                    instance = new SecureKeyFactory();
                    return instance;
                }
            }
        }
        return instance;
    }


    public static QuaririaSecureKey queryLocalKey(String source) {

        // An empty source returns null without creating a LocalKeyProvider; this static lookup
        // does not use the singleton.
        if (!com.quariria.key.util.TextUtils.isNotEmpty(source)) {
            return null;
        }
        QuaririaSecureKey quaririaSecureKey = new LocalKeyProvider().getLocalKey(source);

        return quaririaSecureKey;
    }
}
