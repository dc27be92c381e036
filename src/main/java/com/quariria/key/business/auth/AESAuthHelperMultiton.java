/*
 * Supplies AESAuthHelper objects through the Multiton base class; getInstance lazily creates one
 * shared holder with double-checked locking, and generate builds a new helper whenever the base
 * asks for one.
 */
package com.quariria.key.business.auth;

import com.quariria.key.multiton.Multiton;

public class AESAuthHelperMultiton extends Multiton {
    public static volatile AESAuthHelperMultiton instance;

    public static AESAuthHelperMultiton getInstance() {
        if (instance == null) {
            synchronized (AESAuthHelperMultiton.class) {
                if (instance == null) {
                    instance = new AESAuthHelperMultiton();
                }
            }
        }
        return instance;
    }

    @Override
    public Object generate() {
        return new AESAuthHelper();
    }

}
