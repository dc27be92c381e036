/*
 * Holds the callbacks a caller registers and hands out fixed internal callbacks that fan each
 * result out to them. The internal activate callback forwards to the plain QuaririaCallback and to
 * the QuaririaActivateCallback, each only if it is set. The internal key-state callback forwards
 * to the QuaririaKeyEnabledStateCallback. The internal callbacks read the fields at call time, so
 * a setter called after an internal callback was handed out still affects later results.
 */
package com.quariria.key.business.activate;

import com.quariria.key.callback.QuaririaActivateCallback;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.compat.stone.business.listener.ScanCallback;
import com.quariria.key.exception.QuaririaException;

public final class CallbackRegistry {
    private QuaririaActivateCallback activateCallback;
    private QuaririaCallback callback;
    /**
     * A success reaches both the plain QuaririaCallback, without the result, and the activate
     * callback, with it.
     */
    private QuaririaActivateCallback internalActivateCallback = new QuaririaActivateCallback() {
        // The plain callback is told before the activate callback, so an exception thrown by the
        // first stops the second from being called.
        public final void onSuccess(String result) {
            if (CallbackRegistry.this.stoneActivateCallback != null) {
            }
            if (CallbackRegistry.this.callback != null) {
                CallbackRegistry.this.callback.onSuccess();
            }
            if (CallbackRegistry.this.activateCallback != null) {
                CallbackRegistry.this.activateCallback.onSuccess(result);
            }
        }

        // The activate callback receives both the result string and the exception, while the plain
        // callback receives only the exception.
        public final void onError(String result, QuaririaException quaririaException) {
            if (CallbackRegistry.this.stoneActivateCallback != null) {
                quaririaException.toVckException();
            }
            if (CallbackRegistry.this.callback != null) {
                CallbackRegistry.this.callback.onError(quaririaException);
            }
            if (CallbackRegistry.this.activateCallback != null) {
                CallbackRegistry.this.activateCallback.onError(result, quaririaException);
            }
        }
    };
    /**
     * Passes the key enabled state on unchanged; with no registered callback the result is
     * dropped.
     */
    private QuaririaKeyEnabledStateCallback internalKeyEnabledStateCallback = new QuaririaKeyEnabledStateCallback() {
        public final void onSuccess(int state) {
            if (CallbackRegistry.this.stoneCallback != null) {
            }
            if (CallbackRegistry.this.keyEnabledStateCallback != null) {
                CallbackRegistry.this.keyEnabledStateCallback.onSuccess(state);
            }
        }

        public final void onError(QuaririaException quaririaException) {
            if (CallbackRegistry.this.stoneCallback != null) {
                quaririaException.toVckException();
            }
            if (CallbackRegistry.this.keyEnabledStateCallback != null) {
                CallbackRegistry.this.keyEnabledStateCallback.onError(quaririaException);
            }
        }
    };
    private QuaririaKeyEnabledStateCallback keyEnabledStateCallback;
    private ScanCallback stoneActivateCallback;
    private ScanCallback stoneCallback;

    /**
     * Returns the same instance each time, so every holder sees later changes made by
     * setKeyEnabledStateCallback.
     */
    public final QuaririaKeyEnabledStateCallback getInternalKeyEnabledStateCallback() {
        return this.internalKeyEnabledStateCallback;
    }

    /**
     * Setting null makes the internal activate callback skip this target.
     */
    public final void setCallback(QuaririaCallback quaririaCallback) {
        this.callback = quaririaCallback;
    }

    public final QuaririaActivateCallback getInternalActivateCallback() {
        return this.internalActivateCallback;
    }

    public final void setKeyEnabledStateCallback(QuaririaKeyEnabledStateCallback quaririaKeyEnabledStateCallback) {
        this.keyEnabledStateCallback = quaririaKeyEnabledStateCallback;
    }
}
