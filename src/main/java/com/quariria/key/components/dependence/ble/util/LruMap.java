/*
 * A LinkedHashMap in access order that drops its least recently used entry once it holds more than
 * maxSize entries. Before dropping an entry, it recycles the value if that value is a
 * RecyclableValue.
 */
package com.quariria.key.components.dependence.ble.util;

import com.quariria.key.components.dependence.ble.fastble.device.RecyclableValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近最少使用缓存映射
 */
public final class LruMap<K, V> extends LinkedHashMap<K, V> {

    public final int maxSize;

    public LruMap(int maxEntries) {
        // The capacity lets maxEntries fit under the 0.75 load factor, so 10 gives ceil(13.33)+1 =
        // 15. The true flag selects access order, so get moves an entry to the newest end.
        super((int) Math.ceil(maxEntries / 0.75) + 1, 0.75f, true);
        this.maxSize = maxEntries;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        if (size() > maxSize && eldest.getValue() instanceof RecyclableValue) {
            RecyclableValue value = (RecyclableValue) eldest.getValue();
            value.recycle();
        }
        return size() > maxSize;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<K, V> e : this.entrySet()) {
            sb.append(String.format("%s:%s ", e.getKey(), e.getValue()));
        }
        return sb.toString();
    }
}
