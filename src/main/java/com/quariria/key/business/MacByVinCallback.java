/*
 * Handles the vehicle-info reply when no MAC was cached: it parses the JSON, stores bleMac under
 * the per-VIN key and only then signals success, so the caller proceeds once the MAC is saved; any
 * failure becomes error 3003.
 */
package com.quariria.key.business;

import com.google.gson.Gson;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.VehicleInfoBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.SPHelper;

public final class MacByVinCallback implements DisposeDataListener  {

    public QuaririaCallback callback;
    public String vin;

    public MacByVinCallback(QuaririaCallback callback, String vin) {
        this.callback = callback;
        this.vin = vin;
    }

    @Override
    public final void onSuccess(Object obj) {
        SimpleResponse response = (SimpleResponse) obj;
        // A null reply, a parse or storage error and a network failure all end in the same code
        // 3003, so callers cannot tell them apart.
        if (response == null) {
            callback.onError(new QuaririaException(3003));
            return;
        }
        try {
            LogUtils.d("通过Vin号获取车辆信息:" + response.getClearJson());
            Gson gson = new Gson();
            VehicleInfoBean data = gson.fromJson(response.getClearJson(), VehicleInfoBean.class);
            LogUtils.d("save mac:" + data.bleMac);
            // A reply without bleMac stores null and still reports success; a body Gson parses to
            // null makes the field read throw, which lands in the catch.
            SPHelper.getIns(InitBusiness.getAppContext()).setValue("KEY_LOCAL_MAC_ADDRESS_PRE".concat(vin), data.bleMac);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(new QuaririaException(3003));
        }
    }

    @Override
    public final void onFailure(OkHttpException e) {
        LogUtils.d("获取mac by vin 发生了异常:" + (e == null ? "" : e.getErrorMessage()));
        callback.onError(new QuaririaException(3003));
    }

}
