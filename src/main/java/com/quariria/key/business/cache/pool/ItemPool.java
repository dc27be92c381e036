/*
 * Provides one shared ItemPool, held in a nested holder class, whose generate override returns a
 * new PoolItem on every call.
 */
package com.quariria.key.business.cache.pool;

import com.quariria.key.multiton.Multiton;

public final class ItemPool extends Multiton {

    public static ItemPool getInstance() {
        return ItemPool.PoolHolder.getInstance();
    }

    public static final class PoolHolder {
        public static ItemPool instance = new ItemPool();

        public static ItemPool getInstance() {
            return PoolHolder.instance;
        }
    }

    @Override
    public Object generate() {
        return new PoolItem();
    }
}
