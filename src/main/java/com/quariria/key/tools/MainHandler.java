/*
 * Supplies one shared Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.quariria.key.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 单例
 */
public class MainHandler extends Handler {

    /**
     * The holder class is loaded on the first getInstance call, so the handler is created lazily
     * and thread-safely without locking.
     */
    private static class Holder {
        private static final MainHandler INSTANCE = new MainHandler();
    }

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return Holder.INSTANCE;
    }
}
