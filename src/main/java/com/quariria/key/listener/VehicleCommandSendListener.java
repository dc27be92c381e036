/*
 * Interface for one command's send outcome, either success with the response or failure with the
 * response and an exception; both methods must be implemented.
 */
package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;

/**
 * 单条车辆命令的发送结果回调
 */
public interface VehicleCommandSendListener {
    void onSendSuccess(QuaririaVehicleCommandResponse response);

    void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException exception);
}
