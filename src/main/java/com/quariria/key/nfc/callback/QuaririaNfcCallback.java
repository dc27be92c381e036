/*
 * Single callback receiving an NfcApiResponse; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.quariria.key.nfc.callback;

import androidx.annotation.Keep;

import com.quariria.key.nfc.callback.response.NfcApiResponse;

/**
 * Result of a QuaririaNfc call, delivered on the main thread.
 */
@Keep
public interface QuaririaNfcCallback {
    void onResult(NfcApiResponse response);
}
