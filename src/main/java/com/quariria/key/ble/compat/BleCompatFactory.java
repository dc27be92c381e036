/*
 * Supplies one shared factory instance, built lazily by its nested holder class, whose generate
 * method returns a new NotifyOpener on every call.
 */
package com.quariria.key.ble.compat;

import com.quariria.key.compat.stone.business.notify.NotifyOpener;
import com.quariria.key.multiton.Multiton;

/**
 * SingletonFactory
 * 生成特定版本
 *
 */
public final class BleCompatFactory extends Multiton {

    public static final class CompatFactoryHolder {
        /**
         * Java initializes this field the first time the holder class is used, so the first
         * getInstance call builds it.
         */
        public static final BleCompatFactory instance = new BleCompatFactory();

        public static BleCompatFactory getInstance() {
            return instance;
        }
    }

    public BleCompatFactory() {
    }

    public static BleCompatFactory getInstance() {
        return CompatFactoryHolder.getInstance();
    }

    @Override
    public Object generate() {
        return new NotifyOpener();
    }
}
