/*
 * Stateless forwarder that passes the vin and InitBusiness's application context to
 * AliveServiceNotifier.notifyAutoDisconnect.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.business.AliveServiceNotifier;
import com.quariria.key.business.InitBusiness;

/**
 * 车辆被动断开（非用户主动断开）时通知保活服务
 */
public class PassiveDisconnectHandler {

    public void handle(String vin) {
        AliveServiceNotifier.notifyAutoDisconnect(InitBusiness.getAppContext(), vin);
    }
}
