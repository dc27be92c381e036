/*
 * Keeps runtime flags, a pending key and a nested map of extra settings in one shared instance,
 * held in memory only. init, reload and onSave do nothing, so no method here reads these values
 * from storage or writes them to it.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.app.SdkInitProvider;

import java.util.HashMap;

public final class AppStateCache extends BaseCache {
    public static AppStateCache instance = new AppStateCache();

    public static AppStateCache getInstance() {
        // The field is public and not final, so it can be set to null from outside; in that case
        // getInstance creates a replacement.
        if (instance == null) {
            instance = new AppStateCache();
        }
        return instance;
    }

    public boolean enabled = false;
    public boolean ready;
    public HashMap<String, HashMap<String, Object>> stateMap;
    public String pendingKey;

    public static AppStateCache load() {
        return getInstance();
    }

    public static Context getContext() {
        return SdkInitProvider.getAppContext();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean pm) {
        this.ready = pm;
    }

    public final HashMap<String, HashMap<String, Object>> getStateMap() {
        HashMap<String, HashMap<String, Object>> map = this.stateMap;
        // Returns a fresh empty map when none was set, so callers need not check for null;
        // anything put into that fresh map is not kept.
        return map != null ? map : new HashMap<>();
    }

    /**
     * 初始化配置中的扩展配置（extraFeatureList），即 stateMap
     */
    public final HashMap<String, HashMap<String, Object>> getExtras() {
        return getStateMap();
    }

    public final String getPendingKey() {
        return this.pendingKey;
    }

    public final void setPendingKey(String pm) {
        this.pendingKey = pm;
    }

    @Override
    public final BaseCache init(Context context) {
        return this;
    }

    @Override
    public final void onSave(Context context) {
    }

    public final void setEnabled(boolean pm) {
        this.enabled = pm;
    }

    public final void setStateMap(HashMap<String, HashMap<String, Object>> pm) {
        this.stateMap = pm;
    }

    @Override
    public final BaseCache reload(Context context) {
        return this;
    }
}
