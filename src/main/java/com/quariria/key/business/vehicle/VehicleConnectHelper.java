/*
 * Handles a failed vehicle connection. It logs the failure and refreshes the pool's keep-alive
 * state. It then either reports to an activation callback, or notifies the app listener and
 * decides whether to auto-reconnect.
 */
package com.quariria.key.business.vehicle;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.alive.ReconnectRules;
import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.business.AliveServiceNotifier;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.activate.ActivateComponent;
import com.quariria.key.business.activate.VehicleActivator;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.util.AresLog;
import com.quariria.key.util.DLog;

public class VehicleConnectHelper {

  public static void onConnectFailed(QuaririaVehicleProperty vehicleProperty, QuaririaException e) {
    String vin = vehicleProperty.getVin();

    // An empty vin is replaced by a placeholder, so logging and the pool lookup still have a key.
    if (TextUtils.isEmpty(vin)) {
      vin = "unknown vin";
    }

    AresLog.logConnectFail(vin, e);
    VehicleConnectionPool.getInstance().updateAliveState();

    VehicleConnector connector = VehicleConnectionPool.getInstance().get(vin);

    // While activation for this vin is in progress and a connect callback is set, only that
    // callback hears the error; no listener call or reconnect follows.
    if (connector.getConnectCallback() != null
        && ((VehicleActivator) ActivateComponent.getInstance().get(vin)).isActivating()) {
      connector.getConnectCallback().onError(e);
    } else {
      DLog.d("VehicleConnectHelper", "\u8fde\u63a5\u5931\u8d25\uff0c\u56de\u8c03\u5916\u90e8: " + e.toString());

      // The listener sees code 4011 instead of the original error only when the connector is
      // auto-connecting, the error qualifies for reconnect, and its code is not 1011.
      boolean shouldReconnect =
          connector.isAutoConnecting() && ReconnectRules.shouldReconnect(e) && 1011 != e.errorCode;

      if (shouldReconnect) {
        QuaririaException reconnectException = new QuaririaException(4011);
        VehicleConnectDelegate.getInstance().getConnectListener().onConnectFail(vin, reconnectException);
      } else {
        VehicleConnectDelegate.getInstance().getConnectListener().onConnectFail(vin, e);
      }

      // This retry decision does not check isAutoConnecting. consumeRetry is asked only when the
      // error qualifies, so each reconnect spends one retry for this vin; otherwise the alive
      // service is told of a manual disconnect.
      if (ReconnectRules.shouldReconnect(e) &&
          ReconnectRules.getInstance().consumeRetry(vin)) {
        Context context = InitBusiness.getAppContext() != null ? InitBusiness.getAppContext()
            : AppStateCache.getInstance().getContext();
        AliveServiceNotifier.notifyConnectFailed(context, vin);
        connector.autoConnectVehicle(vehicleProperty);
      } else {
        DLog.d("VehicleConnectHelper", "\u81ea\u52a8\u91cd\u8fde\u6761\u4ef6\u4e0d\u6ee1\u8db3\uff0c\u4e0d\u53d1\u8d77\u91cd\u8fde");
        Context context = InitBusiness.getAppContext() != null ? InitBusiness.getAppContext()
            : AppStateCache.getInstance().getContext();
        AliveServiceNotifier.notifyManualDisconnect(context, vin);
      }
    }
  }

}
