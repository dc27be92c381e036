/*
 * Runs up to two reflective checks in the background and reports the first failure, or a pass, as
 * an (index, result) pair. O000000o is always called, while O00000o0 runs only when
 * SDKConfigManager.isDebuggingCheck() is on. On the main thread a pass starts DebugKeyCheckTask.
 * That task goes on to EmulatorCheckTask and then HookedCheckTask or RootCheckTask, each passing
 * the same listener along. A failure goes to the listener, or is thrown when there is none.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.resource.loader.ResourceBootstrap;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.SecurityMessages;

import java.lang.ref.WeakReference;

public final class DebuggerCheckTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Held weakly; get() can return null once the Context is collected.
     */
    public WeakReference<Context> contextRef;
    public CheckCallback listener;

    public DebuggerCheckTask(Context ctx, CheckCallback callback) {
        listener = callback;
        contextRef = new WeakReference<>(ctx);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Always returns true; only the published pair decides what happens next. An exception from a
     * check propagates out of this method.
     */
    @Override
    public final Boolean doInBackground(Void... params) {
        Context appContext;
        if (contextRef.get() == null) {
            appContext = InitBusiness.getAppContext();
            if (appContext == null) {
                appContext = AppStateCache.getInstance().getContext();
            }
        } else {
            appContext = contextRef.get();
        }

        // Every check in this task gets this 0..998 token and passes only by returning it
        // unchanged.
        int random = (int) (Math.random() * 999);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int debuggableResult = invokeCheck((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                184 - ExpandableListView.getPackedPositionChild(0L),
                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                "O000000o", new Class<?>[]{Context.class, int.class}, appContext, random);

        if (debuggableResult != random) {
            // app 调试模式
            publishProgress(1, 1);
            return true;
        }

        // Starting from the token means a disabled debugging check counts as passed.
        int debuggingResult = random;
        if (SDKConfigManager.isDebuggingCheck()) {
            float fractionSign = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // This check takes only the token and no Context.
            debuggingResult = invokeCheck(19 - TextUtils.getTrimmedLength(""),
                    (fractionSign > 0.0F ? 1 : fractionSign == 0.0F ? 0 : -1) + 185,
                    (char) TextUtils.getOffsetBefore("", 0),
                    "O00000o0", new Class<?>[]{int.class}, random);
        }

        if (debuggingResult != random) {
            // App 正在被调试
            publishProgress(3, 2);
            return true;
        }
        // Both checks passed; result 0 continues the chain.
        publishProgress(0, 0);
        return true;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int index = values[0];
        int result = values[1];

        LogUtils.d("DebuggerCheck", "check index = " + index + ",result = " + result);
        // Result 0 hands the same listener to DebugKeyCheckTask. A null Context there is resolved
        // again.
        if (result == 0) {
            // debug keys
            new DebugKeyCheckTask(contextRef.get(), listener).execute();
        } else {
            // This runs on the main thread, and nothing here catches the exception. For example,
            // result 2 with no listener throws with the message for code 2.
            if (listener == null) {
                throw new RuntimeException(SecurityMessages.getMessageByCode(result));
            }

            // The message is computed but not used; the listener gets only the code.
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
            // Unwraps InvocationTargetException so callers see the check's own exception rather
            // than the reflection wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Lets invokeCheck rethrow a checked cause without declaring it, through an erased cast to T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
