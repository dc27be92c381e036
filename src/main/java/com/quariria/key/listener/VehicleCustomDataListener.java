/*
 * Base class with empty success and failure callbacks for custom data, so a subclass overrides
 * only the outcome it needs.
 */
package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCustomDataResponse;
import com.quariria.key.exception.QuaririaException;

/**
 * 自定义数据发送结果回调
 */
public class VehicleCustomDataListener {

    public void onSuccess(QuaririaVehicleCustomDataResponse response) {
    }

    public void onFailure(QuaririaVehicleCustomDataResponse response, QuaririaException e) {
    }
}
