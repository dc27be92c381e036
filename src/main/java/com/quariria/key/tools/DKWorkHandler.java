/*
 * Runs posted tasks on one shared background looper thread, which is created and started when the
 * holder is first accessed. Tasks posted before the looper is ready wait in cacheQueue, and
 * onLooperPrepared flushes them. Both paths synchronize on the instance and workHandler is set
 * before the flush, so a post cannot land in the queue after it has been drained.
 */
package com.quariria.key.tools;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

public class DKWorkHandler extends HandlerThread {
    public Handler workHandler;
    public Queue<Runnable> cacheQueue = new ArrayDeque<>();

    private DKWorkHandler(String name) {
        super(name);

        this.start();
    }

    public static class Holder
    {
        public static DKWorkHandler holder = new DKWorkHandler("dk_work_thread");
    }

    public static DKWorkHandler getInstance()
    {
        return DKWorkHandler.Holder.holder;
    }

    @Override
    public synchronized void onLooperPrepared() {
        super.onLooperPrepared();

        workHandler = new Handler(getLooper());
        while (!cacheQueue.isEmpty())
        {
            workHandler.post(cacheQueue.poll());
        }

    }

    public synchronized void post(Runnable r) {
        if (null != workHandler) {
            workHandler.post(r);
        }else {
            cacheQueue.add(r);
        }
    }

    public synchronized void postDelayed(Runnable r, long delay) {
        if (null != workHandler) {
            workHandler.postDelayed(r, delay);
        }else {
            // The cached wrapper re-posts with the delay when it is flushed, so the delay counts
            // from when the looper is ready, not from this call.
            cacheQueue.add(() -> workHandler.postDelayed(r, delay));
        }
    }

    public void release() {
        if (null != workHandler) {
            if (workHandler.getLooper() != null) {
                workHandler.getLooper().quit();
            }
            workHandler.removeCallbacksAndMessages(null);
        }
    }
}
