/*
 * Wraps calls to one shared OppoWalletClient so that each runs on a new thread while the caller
 * blocks until it finishes or a time limit passes. Every method follows the same steps: it makes a
 * fresh lock object and a one-slot result array, starts a worker that calls the OppoWalletClient
 * method of the same name and then notifies the lock, and waits on that lock. Only the walletApi
 * field is shared between calls, so overlapping calls each get their own lock and slot. Queries
 * wait 15 seconds, the three transaction steps 90 seconds and requestLogin 120 seconds.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.sync;

import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.OppoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.TransactionResult;

import java.util.Map;

/**
 * Runs each wallet API call on a worker thread and waits for its result up to a
 * per-call timeout. Returns null if the call has not finished in time.
 */
public final class SyncWalletClient {
    /**
     * Set once in the constructor; worker threads from overlapping calls all use this same client
     * at the same time.
     */
    public final OppoWalletClient walletApi;

    public SyncWalletClient() {
        this.walletApi = OppoWalletClient.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once, and it is
         * visible to all threads without further locking.
         */
        public static final SyncWalletClient INSTANCE = new SyncWalletClient();

        public static SyncWalletClient getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller shares this one instance and so one OppoWalletClient.
     */
    public static SyncWalletClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public final TransactionResult getSupportNfc(Map<String, String> map) {
        final Object lock = new Object();
        // The anonymous Runnable can only capture final locals, so the worker writes its value
        // back through this one-element array.
        final TransactionResult[] result = new TransactionResult[1];
        // Set under the lock by the worker, so the loop below can tell a real finish from a
        // timeout; here the worker starts outside the lock and may finish before this thread
        // reaches wait.
        final boolean[] done = new boolean[1];
        new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.getSupportNfc(map);
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                // wait releases the lock while blocked. The loop waits again after a spurious
                // wakeup until the worker is done or the time runs out, then returns result[0].
                long deadline = System.currentTimeMillis() + 15000;
                long remaining = 15000;
                while (!done[0] && remaining > 0) {
                    lock.wait(remaining);
                    // For example, a wakeup 4000 ms in leaves remaining at 11000, so the next wait
                    // lasts at most about 11 seconds; zero or less ends the loop.
                    remaining = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the method still returns whatever
                // result[0] holds at that moment.
                e.printStackTrace();
            }
        }
        // Null if the worker has not stored its value yet; the worker is not stopped and its late
        // result is dropped.
        return result[0];
    }

    public final TransactionResult getCplc(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.getCplc(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            // Starting the worker while holding the lock means its notifyAll cannot run until this
            // thread is inside wait, which releases the lock, so the notification cannot come too
            // early.
            worker.start();
            try {
                // Returns after the notification or after 15000 ms, whichever comes first.
                lock.wait(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If the walletApi call throws, the worker never reaches notifyAll, so the caller waits
        // the full time and gets null.
        return result[0];
    }

    /**
     * Same steps and 15-second limit as getCplc.
     */
    public final TransactionResult checkCondition(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.checkCondition(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                lock.wait(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same steps and 15-second limit as getCplc.
     */
    public final TransactionResult isLogin(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.isLogin(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                lock.wait(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    public final TransactionResult requestLogin(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.requestLogin(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                // The longest limit in the class, 120000 ms, or two minutes.
                lock.wait(120000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * completeTransaction, executeTransaction and beginTransaction each wait up to 90000 ms.
     */
    public final TransactionResult completeTransaction(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.completeTransaction(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                lock.wait(90000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same steps as completeTransaction, with the same 90-second limit.
     */
    public final TransactionResult executeTransaction(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.executeTransaction(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                lock.wait(90000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same steps as completeTransaction, with the same 90-second limit.
     */
    public final TransactionResult beginTransaction(Map<String, String> map) {
        final Object lock = new Object();
        final TransactionResult[] result = new TransactionResult[1];
        Thread worker = new Thread(new Runnable() {
            public final void run() {
                result[0] = SyncWalletClient.this.walletApi.beginTransaction(map);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            worker.start();
            try {
                lock.wait(90000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Null here can mean a timeout, an interrupt, an exception in the worker, or a null
        // returned by walletApi itself.
        return result[0];
    }
}
