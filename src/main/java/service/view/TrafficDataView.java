/*
 * View type of the VehicleDataPresenter given to TrafficServiceActivity.
 */
package service.view;

import com.galrato.basemodule.data.network.model.TrafficBean;

import app.base.ApiCallback;

public interface TrafficDataView extends ApiCallback {
    void showTraffic(TrafficBean trafficBean);
}
