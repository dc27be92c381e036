/*
 * Wraps XiaomiWalletClient operations as blocking calls for the request classes. Each public
 * method hands its parameter map to one client method on a new thread. It then waits on a lock
 * object private to that call until the worker sets its done flag or an operation-specific timeout
 * passes. The only state shared across calls is the single client held by the lazily created
 * singleton, and the facade itself imposes no order between calls.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletbridge;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.XiaomiWalletClient;

import java.util.Map;

/**
 * Runs each wallet call on a worker thread and blocks the caller until it finishes
 * or the call's timeout elapses; a timed-out call yields null.
 */
public final class WalletFacade {
    /**
     * Created once with the application context from SdkInitProvider and used by every worker
     * thread this facade starts.
     */
    private final XiaomiWalletClient walletApi;

    private WalletFacade(){
        walletApi = new XiaomiWalletClient(SdkInitProvider.getAppContext());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the facade and its client, only
     * on the first getInstance call, and class initialization makes that thread-safe without
     * explicit locking.
     */
    private static final class InstanceHolder {
        static final WalletFacade facade = new WalletFacade() ;
    }

    public static WalletFacade getInstance(){
        return InstanceHolder.facade;
    }

    /**
     * Runs getSeid and waits up to 15 s (15*1000 ms); null means the call timed out, the wait was
     * interrupted, or the client returned null.
     */
    public final CardOperationResult getSeid(Map<String, String> params) {
        // Single-element arrays let the anonymous Runnable write the result and done flag, since
        // it can only capture effectively final locals.
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        // A fresh lock per call, so concurrent calls on the shared facade never wake each other.
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The result is written before the worker takes the lock, so a caller that sees
                // done set under the same lock also sees this write.
                result[0] = walletApi.getSeid(params);
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        // If the worker has already finished before this block is entered, done is set and the
        // caller returns at once without waiting.
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(15*1000);
            } catch (InterruptedException e) {
                // Interruption ends the wait early; the stack trace is printed and the method
                // falls through to return whatever result holds at that moment, normally null.
                e.printStackTrace();
            }
        }
        // On timeout the worker is not stopped; if it finishes later, its result goes into an
        // array that nothing reads any more.
        return result[0];
    }

    /**
     * Same pattern as getSeid but waits up to 180*1000 = 180,000 ms, i.e. 3 minutes, returning
     * null if login has not finished by then.
     */
    public final CardOperationResult login(Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                result[0] = walletApi.login(params);

                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(180*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same pattern with a 90*1000 = 90,000 ms wait, the longest limit after those of login and
     * queryCardInfo.
     */
    public final CardOperationResult issueCard(Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                result[0] = walletApi.issueCard(params);

                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(90*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same pattern with the 15 s limit also used by getSeid, deleteCard and canAddCard.
     */
    public final CardOperationResult executeCommand (Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                result[0] = walletApi.executeCommand(params);

                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(15*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Same pattern with by far the longest wait: 25*60*1000 = 1,500,000 ms, i.e. 25 minutes,
     * during which the calling thread stays blocked.
     */
    public final CardOperationResult queryCardInfo(Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                result[0] = walletApi.queryCardInfo(params);

                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(25*60*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Runs deleteCard and waits up to 15 s.
     */
    public final CardOperationResult deleteCard(Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                result[0] = walletApi.deleteCard(params);
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(15*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Runs canAddNfcCard and waits up to 15 s.
     */
    public final CardOperationResult canAddCard(Map<String, String> params) {
        final CardOperationResult[] result = new CardOperationResult[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Forwards to canAddNfcCard; the facade method's name differs, but the parameter
                // map passes through unchanged.
                result[0] = walletApi.canAddNfcCard(params);

                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        }).start();
        synchronized (lock) {
            try {
                if (!done[0]) lock.wait(15*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }

}
