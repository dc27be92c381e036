/*
 * Relays the results of CalibrationFetcher's upload to the fetcher's callback on the main thread
 * through MainHandler. The fetcher's callback field is read when each posted runnable runs, not
 * when this object is built, so the fetcher must hold a non-null callback by then.
 */
package com.quariria.key.business.calibrate.singlemodule;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

public final class MainThreadCallback implements QuaririaCallback {

    public final CalibrationFetcher fetcher;

    public MainThreadCallback(CalibrationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onError(final QuaririaException exception) {
        // The exception is captured as final for the runnable, so the caller sees the error only
        // after the posted task runs on the main thread.
        MainHandler.getInstance()
                .post(
                        new Runnable() {
                            @Override
                            public final void run() {
                                fetcher.callback.onError(exception);
                            }
                        });
    }

    @Override
    public final void onSuccess() {
        MainHandler.getInstance()
                .post(
                        new Runnable() {
                            @Override
                            public final void run() {
                                fetcher.callback.onSuccess();
                            }
                        });
    }
}
