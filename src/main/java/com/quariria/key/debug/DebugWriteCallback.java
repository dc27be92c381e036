/*
 * Reports a failed BLE write of the debug-log request to the caller's QuaririaCallback, as a
 * QuaririaException carrying the write error's code and message. A successful write is only
 * logged, leaving the final result to the response callback.
 */
package com.quariria.key.debug;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class DebugWriteCallback extends BleWriteCallback {
   public QuaririaCallback callback;

   public DebugWriteCallback(QuaririaCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onWriteFailure(BleWriteError error) {
      LogUtils.d("SDKInnerDebugBusiness", "onWriteFailure:" + error.toString());
      this.callback.onError(new QuaririaException(error.getErrorCode(), error.getErrorMessage()));
   }

   @Override
   public void onWriteSuccess(int current, int total, byte[] written) {
      LogUtils.d("SDKInnerDebugBusiness", "onWriteSuccess");
   }
}
