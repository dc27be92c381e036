/*
 * Lazily builds one shared ActivateComponent with double-checked locking; its generate() returns a
 * new VehicleActivator on each call.
 */
package com.quariria.key.business.activate;

import com.quariria.key.multiton.Multiton;

public class ActivateComponent extends Multiton {
    /**
     * Volatile so a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile ActivateComponent instance;

    public static ActivateComponent getInstance() {
        if (instance == null) {
            synchronized (ActivateComponent.class) {
                if (instance == null) {
                    instance = new ActivateComponent();
                }
            }
        }
        return instance;
    }

    public Object generate() {
        return new VehicleActivator();
    }
}
