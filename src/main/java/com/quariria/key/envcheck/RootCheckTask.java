/*
 * Runs the first stage of the environment check as an AsyncTask. doInBackground resolves a
 * context, blocks until the root check reports back, and publishes an index and a result code.
 * onProgressUpdate runs on the UI thread. On result zero it starts VirtualEnvironmentCheckTask
 * with the same context and listener; otherwise it reports the code to the listener, or throws if
 * there is none. The lock is shared with RootCheckRunnable and RootCheckCallback.
 */
package com.quariria.key.envcheck;

import android.content.Context;
import android.os.AsyncTask;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.security.CheckCallback;
import com.quariria.key.security.SecurityMessages;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AppStateCache;

import java.lang.ref.WeakReference;

public final class RootCheckTask extends AsyncTask {
    public CheckCallback listener;
    public final Object lock = new Object();
    public WeakReference<Context> contextRef = null;

    public RootCheckTask(Context context, CheckCallback checkCallback) {
        this.listener = checkCallback;
        this.contextRef = new WeakReference<>(context);
    }

    // Runs the root check on a worker thread and waits until its callback reports back.
    private boolean runRootCheckBlocking(Context context) {
        final boolean[] results = {false};
        synchronized (this.lock) {
            // The worker starts while the lock is held. The callback must take the same lock to
            // notify, so it cannot notify before wait() has released the lock.
            new Thread(new RootCheckRunnable(this, context, results)).start();
            try {
                // If the wait is interrupted, it ends early and results[0] is still false, which
                // reads as not rooted.
                this.lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return results[0];
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Context applicationContext;
        // When the weak reference has been cleared, this falls back to the app context from
        // InitBusiness and then to AppStateCache.
        if (this.contextRef.get() == null) {
            applicationContext = InitBusiness.getAppContext();
            if (applicationContext == null) {
                AppStateCache.getInstance();
                applicationContext = AppStateCache.getContext();
            }
        } else {
            applicationContext = this.contextRef.get();
        }
        if (runRootCheckBlocking(applicationContext)) {
            // A rooted device publishes index 6 with result 5. A clean device publishes zeros,
            // which starts the next check.
            publishProgress(new Integer[]{6, 5});
        } else {
            publishProgress(new Integer[]{0, 0});
        }
        return Boolean.TRUE;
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
        LogUtils.d("RootCheck", "check index = " + index + ",result = " + result);
        if (result == 0) {
            new VirtualEnvironmentCheckTask(this.contextRef.get(), this.listener).execute(new Void[0]);
            return;
        }
        if (this.listener != null) {
            SecurityMessages.getMessageByCode(result);
            this.listener.onRiskDetected(result);
        } else {
            // With no listener, a detected risk becomes an exception on the UI thread.
            throw new RuntimeException(SecurityMessages.getMessageByCode(result));
        }
    }
}
