/*
 * Value that can release its own resources when recycle is called on it.
 */
package com.quariria.key.components.dependence.ble.fastble.device;

/**
 * 可回收的缓存值：被 LruMap 淘汰时回收其资源
 */
public interface RecyclableValue {
    void recycle();
}
