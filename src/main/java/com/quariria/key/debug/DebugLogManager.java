/*
 * Switches vehicle-side debug logging over BLE and delivers the logs that come back.
 * setDebugLogEnabled sends a three-byte plaintext request; DebugWriteCallback reports write
 * failures and LogSwitchCallback reports the device's reply, both to the caller's
 * QuaririaCallback. start and setDebugLogLevel wrap a DoneListener so it fires on either outcome.
 * dispatchDebugLog posts incoming packets to the main thread and hands them to the stored log
 * callback, or to NoOpLogCallback until one is set.
 */
package com.quariria.key.debug;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BleInnerCustomPlaintextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaVehicleLogCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

public final class DebugLogManager {
   public QuaririaVehicleLogCallback logCallback;
   public QuaririaVehicleLogCallback defaultLogCallback = new NoOpLogCallback();
   public static DebugLogManager instance = new DebugLogManager();

   public static DebugLogManager getInstance() {
      return instance;
   }

   /**
    * Falling back to the no-op callback lets dispatchDebugLog call it without a null check.
    */
   public final QuaririaVehicleLogCallback getLogCallback() {
      return this.logCallback != null ? this.logCallback : this.defaultLogCallback;
   }

   /**
    * Returns 0 when stored and 1 for null, which leaves any previous callback in place.
    */
   public final int setLogCallback(QuaririaVehicleLogCallback callback) {
      byte result = 1;
      if (callback != null) {
         this.logCallback = callback;
         result = 0;
      }

      return result;
   }

   public final void setDebugLogEnabled(String deviceKey, boolean enabled, int level, QuaririaCallback callback) {
      // Payload is {mode, 1, level}, with mode 1 to enable and 2 to disable. The level is clamped
      // to 0..5 when enabling and forced to 0 when disabling. For example, enabled with 9 sends
      // {1,1,5}, enabled with -2 sends {1,1,0}, and disabled with 3 sends {2,1,0}.
      byte mode = 2;
      if (enabled) {
         mode = 1;
      }

      int clampedLevel = 0;
      if (level >= 0) {
         clampedLevel = level;
      }

      if (enabled) {
         if (clampedLevel > 5) {
            clampedLevel = 5;
         }
      } else {
         clampedLevel = 0;
      }

      byte[] payload = new byte[]{mode, 1, (byte) clampedLevel};
      BleInnerCustomPlaintextRequest request = new BleInnerCustomPlaintextRequest(payload);
      // Checked after the request is built but before the init check, so a null callback throws
      // even when the SDK is not initialised.
      if (callback == null) {
         throw new IllegalArgumentException("You must set callback");
      }

      InitBusiness.getInstance();
      // A non-zero init state reports error 1010 without sending anything.
      if (InitBusiness.getInitState() != 0) {
         callback.onError(new QuaririaException(1010));
      } else {
         BleDataSender connector = ConnectionRegistry.getConnections().get(deviceKey);
         Multiton multiton = BleReceiverMultiton.getInstance();
         // An empty deviceKey sends with a null scan device; otherwise the device comes from the
         // connector registered under that key.
         connector.sendRequest(
               TextUtils.isEmpty(deviceKey) ? null : ((BleConnector) multiton.get(deviceKey)).getScanDevice(),
               request, new DebugWriteCallback(callback), new LogSwitchCallback(callback));
      }
   }

   public final void dispatchDebugLog(final byte type, final byte[] data) {
      MainHandler.getInstance().post(new Runnable() {
         @Override
         public void run() {
            // Types 1, 2 and 3 go to the BLE, applet and key-node handlers. Any other type is
            // logged as unsigned, so -1 shows as 255, and logPacket runs for every type.
            if (type == 1) {
               String debugLog = ByteTools.byteToASCIIString(data);
               DebugLogManager.this.getLogCallback().onBleDebugLogReceived(debugLog);
               LogUtils.v("BLE_DEBUG_LOG", debugLog);
            } else if (type == 2) {
               String debugLog = ByteTools.byteToASCIIString(data);
               DebugLogManager.this.getLogCallback().onAppletDebugLogReceived(debugLog);
               LogUtils.v("Applet_DEBUG_LOG", debugLog);
            } else if (type == 3) {
               String debugLog = ByteTools.byteToASCIIString(data);
               DebugLogManager.this.getLogCallback().onKeyNodeLogReceived(debugLog);
               LogUtils.v("KEY_NODE_DEBUG_LOG", debugLog);
            } else {
            	LogUtils.e("SDKInnerDebugBusiness", "onDebugLogReceived, type = " + (type & 255));
            }

            logPacket(type, data);
         }
      });
   }

   public final void start(String deviceKey, int level, DebugLogManager.DoneListener listener) {
      setDebugLogLevel(deviceKey, level, listener);
   }

   /**
    * Always enables logging; the DoneListener fires whether the write fails or the device replies.
    */
   public final void setDebugLogLevel(String deviceKey, int level, DebugLogManager.DoneListener listener) {
      this.setDebugLogEnabled(deviceKey, true, level, new DoneCallbackAdapter(listener));
   }

   // Builds a hex dump of the packet; the result is not used
   public static void logPacket(int type, byte[] data) {
      // The length is cast to one byte, so a 300-byte packet shows its length as 2C.
      String packetHex = ByteTools.hexBytes2String(new byte[]{(byte)type, (byte)data.length}) + ByteTools.hexBytes2String(data);
   }

   public interface DoneListener {
      void onComplete();
   }
}
