/*
 * Runs up to eight reflective checks in a fixed order in one background pass. It stops at the
 * first check whose return is not 1 and publishes that check's (index, result) pair, or (0, 0) if
 * all return 1. Unlike the other tasks, it passes the constant 1 as the value to echo instead of a
 * random token. It publishes the same codes 1 to 4 as DebuggerCheckTask, DebugKeyCheckTask and
 * EmulatorCheckTask, and adds codes 5 to 8. On the main thread a pass starts RootCheckTask, and a
 * failure goes to the listener or is thrown.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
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

public final class HookedCheckTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Weakly held; get() may return null, and then the fallback below applies.
     */
    public WeakReference<Context> contextRef;
    public CheckCallback listener;

    public HookedCheckTask(Context ctx, CheckCallback callback) {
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
        // Same fallback as the other tasks; appContext can still be null.
        if (contextRef.get() == null) {
            appContext = InitBusiness.getAppContext();
            if (appContext == null) {
                appContext = AppStateCache.getInstance().getContext();
            }
        } else {
            appContext = contextRef.get();
        }

        // 调试开关
        int xposedResult = invokeCheck(Drawable.resolveOpacity(0, 0) + 19,
                185 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                "O000000o", new Class<?>[]{Context.class, int.class}, appContext, 1);
        // Order matters, because the first failure returns at once. For example, a failure here
        // reports code 1 even if a later check would also fail.
        if (xposedResult != 1) {
            publishProgress(1, 1);
            return true;
        }

        // 正在被调试
        int isDebuggingResult = 1;
        // When disabled, isDebuggingResult keeps 1 and the step counts as passed.
        if (SDKConfigManager.isDebuggingCheck()) {
            isDebuggingResult = invokeCheck(TextUtils.indexOf("", '0') + 20,
                    View.MeasureSpec.getSize(0) + 185, (char) (KeyEvent.getMaxKeyCode() >> 16),
                    "O00000o0", new Class<?>[]{int.class}, 1);
        }

        if (isDebuggingResult != 1) {
            publishProgress(3, 2);
            return true;
        }

        // 调试证书签名
        float complexToFloat = TypedValue.complexToFloat(0);
        int signature = invokeCheck(19 - Color.blue(0),
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 185, (char) Color.blue(0),
                "O00000o", new Class<?>[]{Context.class, int.class}, appContext, 1);
        // Codes 3 and, below, 4 are the ones DebugKeyCheckTask and EmulatorCheckTask publish.
        if (signature != 1) {
            publishProgress(4, 3);
            return true;
        }

        // 模拟器
        float complexToFloatSign = TypedValue.complexToFloat(0);
        int appData = invokeCheck(20 - (complexToFloatSign > 0.0F ? 1 : complexToFloatSign == 0.0F ? 0 : -1),
                KeyEvent.keyCodeFromString("") + 204, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                "O00000Oo", new Class<?>[]{Context.class, int.class}, appContext, 1);
        if (appData != 1) {
            publishProgress(5, 4);
            return true;
        }

        // root
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int art = invokeCheck(13 - TextUtils.indexOf("", "", 0, 0), 258 - ImageFormat.getBitsPerPixel(0),
                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                "O00000oO", new Class<?>[]{Context.class, int.class}, appContext, 1);
        // Code 5; SecurityMessages has a distinct message for it.
        if (art != 1) {
            publishProgress(6, 5);
            return true;
        }

        // HOOK
        int codeSize = invokeCheck(13 - KeyEvent.keyCodeFromString(""), Drawable.resolveOpacity(0, 0) + 224,
                (char) (3796 - TextUtils.indexOf("", "")),
                "O00000Oo", new Class<?>[]{Context.class, int.class}, appContext, 1);
        // Codes 6 and 7 come from separate checks, but SecurityMessages gives both the same text.
        if (codeSize != 1) {
            publishProgress(7, 6);
            return true;
        }

        // HOOK
        int dexCrc = invokeCheck(13 - (KeyEvent.getMaxKeyCode() >> 16),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 224,
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 3796),
                "O00000o0", new Class<?>[]{Context.class, int.class, int.class}, appContext, 1, 1);
        // This check takes a second int, also passed as 1. The parameterTypes array must list both
        // ints or getMethod finds no match and invokeCheck rethrows.
        if (dexCrc != 1) {
            publishProgress(8, 7);
            return true;
        }

        // 虚拟环境
        int sourceDir = invokeCheck(View.combineMeasuredStates(0, 0) + 19,
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 477, (char) (KeyEvent.getDeadChar(0, 0) + 27036),
                "O00000o", new Class<?>[]{Context.class, int.class}, appContext, 1);
        // Code 8 is the last detection; past it the task reports a pass.
        if (sourceDir != 1) {
            publishProgress(9, 8);
            return true;
        }

        publishProgress(0, 0);
        return true;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int index = values[0];
        int result = values[1];

        LogUtils.d("HookedCheck", "check index = " + index + ",result = " + result);
        // A pass always continues to RootCheckTask with the same listener. A null Context is
        // resolved again there.
        if (result == 0) {
            new RootCheckTask(contextRef.get(), listener).execute();
        } else {
            // Runs on the main thread; with no listener the detection is thrown with its message.
            if (listener == null) {
                throw new RuntimeException(SecurityMessages.getMessageByCode(result));
            }

            // The message is not used; the listener gets only the code.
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
            // The cause of an InvocationTargetException is the check's own exception, and that is
            // what gets rethrown.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Erased cast, so invokeCheck can rethrow any Throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
