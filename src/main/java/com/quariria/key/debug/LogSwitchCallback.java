/*
 * Turns the device's reply to the log-switch request into the caller's result, succeeding only
 * when the response result is -13. Transport failures and any other result are both reported as
 * error code 1.
 */
package com.quariria.key.debug;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomPlaintextResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

public final class LogSwitchCallback implements BleResponseCallback {
   public QuaririaCallback callback;

   public LogSwitchCallback(QuaririaCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onFail(BleErrorInfo errorInfo) {
      LogUtils.d("SDKInnerDebugBusiness", "onFailed" + errorInfo.toString());
      this.callback.onError(new QuaririaException(1));
   }

   @Override
   public void onReceive(Object data, BleWholeProtocol protocol) {
      // Assumes the response is a BleInnerCustomPlaintextResponse; any other type throws
      // ClassCastException here.
      BleInnerCustomPlaintextResponse response = (BleInnerCustomPlaintextResponse)data;
      LogUtils.d("SDKInnerDebugBusiness", "onReceive" + ByteTools.hexBytes2String(response.getData()));
      // Any other value, 0 included, is treated as failure.
      if (response.getResult() == -13) {
         this.callback.onSuccess();
      } else {
         this.callback.onError(new QuaririaException(1, "设置日志开关失败"));
      }

   }
}
