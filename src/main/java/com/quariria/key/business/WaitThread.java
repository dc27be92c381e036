/*
 * Blocks its own thread on `lock` until `wakeWaiter` is called or 3 s pass, then posts `onReady`
 * to the main thread if a callback was set.
 */
package com.quariria.key.business;

import com.quariria.key.tools.MainHandler;

/**
 * 等待线程，最多等待3秒（通过wait方式），之后在UI线程回调
 */
public final class WaitThread extends Thread {
    public final Object lock = new Object();
    public ReadyCallback callback;

    public final void setCallback(ReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        super.run();
        synchronized (lock) {
            try {
                // An interrupt is only printed; the callback is still posted.
                lock.wait(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                MainHandler.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public final void run() {
                                        callback.onReady();
                                    }
                                });
            }
        }
    }

    /**
     * A wake issued before `run` reaches `wait` is lost, so the full 3 s elapse.
     */
    public final void wakeWaiter() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** 等待执行完毕回调（在UI线程） */
    public interface ReadyCallback {
        void onReady();
    }
}
