// Plain stand-in for the ColorOS CarLink SDK's CarLink (com.coloros.ocs.carlink.CarLink), written from the
// project's callers. It answers as a phone without the CarLink service: init never completes.
// Not served by any registry.
package com.coloros.ocs.carlink;

import android.content.Context;

public final class CarLink {
    private CarLink() {
    }

    public static void init(Context context, int version, ICallback callback) {
    }

    public static boolean isInitComplete() {
        return false;
    }
}
