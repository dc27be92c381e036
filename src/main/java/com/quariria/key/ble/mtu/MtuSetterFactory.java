/*
 * Holds one shared factory, created lazily by its nested holder. Its generate method returns a
 * fresh BleMtuSetter on every call, so each setter keeps its own retry count and callback.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.multiton.Multiton;

/**
 * MtuSetterFactory
 * 工厂类
 *
 */
public final class MtuSetterFactory extends Multiton {

    public static final class MtuFactoryHolder {
        public static final MtuSetterFactory instance = new MtuSetterFactory();

        public static MtuSetterFactory getInstance() {
            return instance;
        }
    }

    public MtuSetterFactory() {
        super();
    }

    public static MtuSetterFactory getInstance() {
        return MtuFactoryHolder.getInstance();
    }

    @Override
    public Object generate() {
        return new BleMtuSetter();
    }
}
