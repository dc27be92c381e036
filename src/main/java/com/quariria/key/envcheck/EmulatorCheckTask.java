/*
 * Runs the static check O00000Oo with the resolved Context and a random token in the background.
 * It publishes (5, 4) when the return differs from the token and (0, 0) when it matches. On the
 * main thread a pass moves on to HookedCheckTask when SDKConfigManager.isHookCheck() is set, and
 * to RootCheckTask otherwise. A failure reports code 4 to the listener, or is thrown when there is
 * none.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewConfiguration;

import com.resource.loader.ResourceBootstrap;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.SecurityMessages;

import java.lang.ref.WeakReference;

public final class EmulatorCheckTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Held weakly; may read null when the task runs or when it starts the next one.
     */
    public WeakReference<Context> contextRef;
    public CheckCallback listener;

    public EmulatorCheckTask(Context ctx, CheckCallback callback) {
        listener = callback;
        contextRef = new WeakReference<>(ctx);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Boolean doInBackground(Void... params) {

        Context appContext;
        // Caller's Context first, then InitBusiness, then AppStateCache; all three can yield null.
        if (contextRef.get() == null) {
            appContext = InitBusiness.getAppContext();
            if (appContext == null) {
                appContext = AppStateCache.getInstance().getContext();
            }
        } else {
            appContext = contextRef.get();
        }

        // Token in 0..998; returning it unchanged is the only passing outcome.
        int random = (int) (Math.random() * 999);
        int emulatorResult = invokeCheck((ViewConfiguration.getWindowTouchSlop() >> 8) + 20,
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 204, (char) View.MeasureSpec.getSize(0),
                "O00000Oo", new Class<?>[]{Context.class, int.class}, appContext, random);

        // Unlike the other tasks, both branches fall through to the single return true.
        if (emulatorResult != random) {
            // 模拟器
            publishProgress(5, 4);
        } else {
            publishProgress(0, 0);
        }
        return true;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int index = values[0];
        int result = values[1];

        LogUtils.d("EmulatorCheck", "check index = " + index + ",result = " + result);
        // HookedCheckTask itself starts RootCheckTask after a pass, so root checking follows a
        // pass on either branch.
        if (result == 0) {
            if (SDKConfigManager.isHookCheck()) {
                new HookedCheckTask(contextRef.get(), listener).execute();
            } else {
                new RootCheckTask(contextRef.get(), listener).execute();
            }
        } else {
            // Without a listener, a detection becomes an exception thrown on the main thread.
            if (listener == null) {
                throw new RuntimeException(SecurityMessages.getMessageByCode(result));
            }

            // The message is not used here; the listener receives only the code, 4.
            SecurityMessages.getMessageByCode(result);
            listener.onRiskDetected(result);
        }

    }

    /**
     * Loads the checker class, calls the named static check on it and returns its result;
     * a failure is rethrown as its underlying cause.
     */
    private static int invokeCheck(int length, int offset, char key, String methodName,
                                   Class<?>[] parameterTypes, Object... args) {
        try {
            return (Integer) ((Class<?>) ResourceBootstrap.loadClass(length, offset, key))
                    .getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Throwable e) {
            // Rethrows the check's own exception instead of the reflection wrapper, or the
            // original Throwable when it has no cause.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Erased generic cast, so checked exceptions escape invokeCheck undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
