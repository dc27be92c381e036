/*
 * Discards all three kinds of vehicle debug log, so DebugLogManager can dispatch before a real
 * callback has been registered.
 */
package com.quariria.key.debug;

import com.quariria.key.callback.QuaririaVehicleLogCallback;

public final class NoOpLogCallback implements QuaririaVehicleLogCallback {
   @Override
   public void onBleDebugLogReceived(String log) {
   }

   @Override
   public void onAppletDebugLogReceived(String log) {
   }

   @Override
   public void onKeyNodeLogReceived(String log) {
   }
}
