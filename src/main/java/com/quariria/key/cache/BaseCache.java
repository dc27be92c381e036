/*
 * Lifecycle shared by the cache singletons: init prepares, reload rereads storage, onSave
 * persists.
 */
package com.quariria.key.cache;

import android.content.Context;

public abstract class BaseCache {
    public abstract BaseCache init(Context context);
    public abstract void onSave(Context context);
    public abstract BaseCache reload(Context context);
}
