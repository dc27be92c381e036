/*
 * Runs one reflective environment check off the main thread, then either hands off to the next
 * check or reports a risk on the main thread. doInBackground resolves a Context and calls the
 * static method O00000o on a class obtained from ResourceBootstrap, passing a random token. Any
 * return value other than that token is a failure. The outcome travels as an (index, result) pair
 * through publishProgress to onProgressUpdate. There, result 0 starts EmulatorCheckTask with the
 * same listener, and any other code goes to the listener or, without one, is thrown.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.AsyncTask;

import com.resource.loader.ResourceBootstrap;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.SecurityMessages;

import java.lang.ref.WeakReference;

public final class DebugKeyCheckTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Held weakly, so it does not keep the Context from being collected. get() can return null by
     * the time the task runs.
     */
    public WeakReference<Context> contextRef;
    /**
     * May be null; a detected risk is then thrown instead of reported.
     */
    public CheckCallback listener;

    public DebugKeyCheckTask(Context ctx, CheckCallback callback) {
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
        // Falls back to InitBusiness and then AppStateCache when the caller's Context is gone; the
        // result can still be null.
        if (contextRef.get() == null) {
            appContext = InitBusiness.getAppContext();
            if (appContext == null) {
                appContext = AppStateCache.getInstance().getContext();
            }
        } else {
            appContext = contextRef.get();
        }

        // Token in 0..998 that the check must return unchanged to pass, e.g. 417 in and 417 back.
        int random = (int) (Math.random() * 999);
        float minVolume = AudioTrack.getMinVolume();
        int certificate = invokeCheck(-16777197 - Color.rgb(0, 0, 0), ImageFormat.getBitsPerPixel(0) + 186,
                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                "O00000o", new Class<?>[]{Context.class, int.class}, appContext, random);

        if (certificate != random) {
            // 使用了调试证书签名
            publishProgress(4, 3);
            return true;
        }

        // (0, 0) means passed and makes onProgressUpdate start the next task.
        publishProgress(0, 0);
        return true;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int index = values[0];
        int result = values[1];

        LogUtils.d("DebugKeyCheck", "check index = " + index + ",result = " + result);
        // contextRef.get() may be null here; the next task resolves a Context again through the
        // same fallback.
        if (result == 0) {
            // emulator
            new EmulatorCheckTask(contextRef.get(), listener).execute();
        } else {
            if (listener == null) {
                throw new RuntimeException(SecurityMessages.getMessageByCode(result));
            }

            // The built message is not used on this path; the listener gets only the bare code, 3
            // for this check.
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
            // Method.invoke wraps the check's own exception in InvocationTargetException, so its
            // cause is rethrown. A null or non-Integer result fails in the cast or unboxing and is
            // rethrown as is.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is rethrown undeclared.
     * The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
