/*
 * Refreshes the cached MAC after the caller was already told success from the cache, storing
 * bleMac under the same per-VIN key as MacByVinCallback and reporting nothing back.
 */
package com.quariria.key.business;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.VehicleInfoBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.SPHelper;

public final class MacCacheOnlyCallback implements DisposeDataListener {

    public String vin;

    public MacCacheOnlyCallback(String vin) {
        this.vin = vin;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null reply is not checked first; the resulting exception inside the try is caught and
        // only logged, so the old cached value stays.
        SimpleResponse response = (SimpleResponse) obj;
        try {
            LogUtils.d("通过Vin号获取车辆信息:" + response.getClearJson());
            Gson gson = new Gson();
            VehicleInfoBean data = gson.fromJson(response.getClearJson(), VehicleInfoBean.class);
            LogUtils.d("save mac:" + data.bleMac);
            SPHelper.getIns(InitBusiness.getAppContext()).setValue("KEY_LOCAL_MAC_ADDRESS_PRE".concat(vin), data.bleMac);
        } catch (Exception e) {
            LogUtils.d("获取mac by vin 发生了异常");
        }
    }

    @Override
    public final void onFailure(OkHttpException e) {
        // Network failures are only logged, leaving the cache as it was.
        LogUtils.d("获取mac by vin 发生了异常:" + (e == null ? "" : e.getErrorMessage()));
    }

}
