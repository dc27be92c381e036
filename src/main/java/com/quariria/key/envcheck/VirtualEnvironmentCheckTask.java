/*
 * Runs the second stage of the environment check. It resolves a context, calls a reflectively
 * loaded detector with a random number, and compares the value it returns. A mismatch publishes
 * index 9 with result 8; a match publishes zeros. onProgressUpdate then reports a pass to the
 * listener on zero and reports any other code as a risk. With no listener set, it throws a
 * RuntimeException carrying that code's message.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.resource.loader.ResourceBootstrap;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.SecurityMessages;

import java.lang.ref.WeakReference;

public final class VirtualEnvironmentCheckTask extends AsyncTask {
    public WeakReference<Context> contextRef = null;
    public CheckCallback listener;

    public VirtualEnvironmentCheckTask(Context context, CheckCallback checkCallback) {
        this.listener = checkCallback;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Context applicationContext;
        try {
            // Uses the same fallback order as RootCheckTask: the weak reference first, then
            // InitBusiness, then AppStateCache.
            if (this.contextRef.get() == null) {
                applicationContext = InitBusiness.getAppContext();
                if (applicationContext == null) {
                    AppStateCache.getInstance();
                    applicationContext = AppStateCache.getContext();
                }
            } else {
                applicationContext = this.contextRef.get();
            }
            // Math.random() is in [0, 1), so the token ranges from 0 to 998. For example, 0.5
            // gives 499, and the check passes only if 499 comes back.
            int random = (int) (Math.random() * 999.0d);
            int returnValue;
            // The detector should hand the random value back unchanged; anything else counts as a risk.
            try {
                Object[] args = {applicationContext, Integer.valueOf(random)};
                returnValue = ((Integer) ((Class) ResourceBootstrap.decodeChar(19 + (ViewConfiguration.getKeyRepeatDelay() >> 16), ((byte) KeyEvent.getModifierMetaStateMask()) + 478, (char) (27037 + TextUtils.lastIndexOf("", '0', 0)))).getMethod("O00000o", Context.class, Integer.TYPE).invoke(null, args)).intValue();
            } catch (Throwable e) {
                // Unwraps InvocationTargetException so the detector's own error propagates.
                // Failures with no cause are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
            if (returnValue != random) {
                publishProgress(new Integer[]{9, 8});
            } else {
                publishProgress(new Integer[]{0, 0});
            }
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // Any failure, checked or not, escapes doInBackground through rethrow. No progress is
            // then published, so no listener callback runs.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;
        super.onProgressUpdate(values);
        int index = values[0].intValue();
        int result = values[1].intValue();
        LogUtils.d("VirtualEnvironmentCheck", "check index = " + index + ",result = " + result);
        if (result == 0) {
            // With no listener, a pass is silent, whereas a risk throws.
            if (this.listener != null) {
                this.listener.onCheckPassed();
                return;
            }
            return;
        }
        if (this.listener != null) {
            // The looked-up message is discarded here; only the numeric code reaches the listener.
            SecurityMessages.getMessageByCode(result);
            this.listener.onRiskDetected(result);
        } else {
            throw new RuntimeException(SecurityMessages.getMessageByCode(result));
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
