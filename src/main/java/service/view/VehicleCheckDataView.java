/*
 * View callbacks for vehicle check results; showCheckError passes the bean together with an error
 * message string.
 */
package service.view;

import com.galrato.basemodule.data.network.model.VehicleCheckBean;

import app.base.ApiCallback;

public interface VehicleCheckDataView extends ApiCallback {
    void showCheck(VehicleCheckBean vehicleCheckBean);

    void showCheckError(VehicleCheckBean vehicleCheckBean,String error);
}
