/*
 * Runs on a plain worker thread started by RootCheckTask and launches the root detector through
 * reflection, passing the context and a RootCheckCallback bound to this runnable. The callback
 * later fills the shared one-element results array and wakes the task through its lock. This
 * runnable itself finishes as soon as the reflective call returns.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;

import com.shield.kit.detect.api.RootDetectListener;
import com.resource.loader.ResourceBootstrap;

public final class RootCheckRunnable implements Runnable {
    public Context context;
    public final RootCheckTask task;
    public final boolean[] results;

    public RootCheckRunnable(RootCheckTask rootCheckTask, Context context, boolean[] results) {
        this.task = rootCheckTask;
        this.context = context;
        this.results = results;
    }

    @Override
    public final void run() {
        try {
            Context context = this.context;
            RootCheckCallback rootCheckCallback = new RootCheckCallback(this);
            try {
                Object[] params = new Object[]{context, rootCheckCallback};
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Resolves the detector class reflectively and starts the check with the callback.
                ((Class) ResourceBootstrap.decodeChar(13 - Color.green(0), 259 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), (char) (-1 - ((byte) KeyEvent.getModifierMetaStateMask())))).getMethod("O00000o0", Context.class, RootDetectListener.class).invoke(null, params);
            } catch (Throwable e) {
                // Reflective invoke wraps failures thrown by the target method in
                // InvocationTargetException. Unwrapping the cause surfaces the detector's own
                // error, while failures with no cause, such as a missing method, are rethrown as
                // they are.
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave run() through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
