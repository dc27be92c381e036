/*
 * Replaces QbSdk.initX5Environment with an empty body under Robolectric. The app's call returns at
 * once, and the given callback is not called.
 */
package com.galrato.eintelligent;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host set-up: under Robolectric there is no X5 core to load, and X5's initialisation would ask
 * Tencent's configuration server for one over the network, which this host must not reach. The
 * app's call stays; here it does nothing, so X5's WebView falls back to the system one as on a
 * phone without the core.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {

    /**
     * This is a static shadow: Robolectric sends the static call here for every caller.
     */
    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
    }
}
