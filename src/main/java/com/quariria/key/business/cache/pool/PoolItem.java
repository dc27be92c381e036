/*
 * Declares an empty final type whose instances ItemPool.generate creates.
 */
package com.quariria.key.business.cache.pool;

public final class PoolItem {
}
