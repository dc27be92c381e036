/*
 * Keeps one object per string key, built on first request by the subclass's generate and reused
 * afterwards.
 */
package com.quariria.key.multiton;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Multiton<T> {
    public ConcurrentHashMap<String, T> pool = new ConcurrentHashMap<>();

    public T get(String key) {
        T t = pool.get(key);
        // Only the first get for a key calls generate; later calls return the stored object.
        if (t == null) {
            t = generate();
            pool.put(key, t);
        }
        return t;
    }

    public ConcurrentHashMap<String, T> getMultitonPool() {
        return pool;
    }

    public abstract T generate();
}
