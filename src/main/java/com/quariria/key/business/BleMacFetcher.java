/*
 * Makes sure a BLE MAC for a VIN is cached in SPHelper, answering at once when it is already
 * cached and refreshing it in the background, or else reporting only after the server lookup
 * through MacByVinCallback.
 */
package com.quariria.key.business;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.GetVehicleInfoRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;

public class BleMacFetcher {

	public static synchronized void getMacByVin(String vin, QuaririaCallback callback) {
		//优先获取本地的MAC
		boolean hasMac = TextUtils.isNotEmpty(SPHelper.getIns(InitBusiness.getAppContext()).getValue("KEY_LOCAL_MAC_ADDRESS_PRE".concat(vin)));
		LogUtils.d(BleMacFetcher.class.getSimpleName(), "本地是否缓存了mac：" + hasMac);
		if (hasMac) {
			callback.onSuccess();
			RequestCenter.getVehicleInfoByVin(new GetVehicleInfoRequest(vin), new MacCacheOnlyCallback(vin)); //获取车辆信息
		} else {
			//再接口获取
			RequestCenter.getVehicleInfoByVin(new GetVehicleInfoRequest(vin), new MacByVinCallback(callback, vin)); //获取车辆信息
		}
	}

}
