/*
 * Process-wide singleton Multiton whose generate supplies a new AuthBusiness each time it is
 * called.
 */
package com.quariria.key.business.auth;

import com.quariria.key.multiton.Multiton;

/**
 * One AuthBusiness per vehicle.
 */
public class AuthRegistry extends Multiton {
    public static volatile AuthRegistry instance;

    public static AuthRegistry getInstance() {
        // Double-checked locking: the volatile field keeps other threads from seeing a half-built
        // instance, and the lock runs only on first use.
        if (instance == null) {
            synchronized (AuthRegistry.class) {
                if (instance == null) {
                    instance = new AuthRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public Object generate() {
        return new AuthBusiness();
    }
}
