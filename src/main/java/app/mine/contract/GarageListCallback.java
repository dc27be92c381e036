/*
 * ApiCallback receiver paired with GarageListView; separate calls deliver the garage list when
 * loaded, refreshed or filtered, and a newly added garage's name, VIN and id.
 */
package app.mine.contract;

import com.galrato.basemodule.data.network.model.GarageBean;

import java.util.List;

import app.base.ApiCallback;

public interface GarageListCallback extends ApiCallback {

    void onGaragesLoaded(List<GarageBean> list);

    void onGaragesRefreshed(List<GarageBean> list);

    void onGaragesFiltered(List<GarageBean> list);

    void onGarageAdded(String name, String vin, int id);

}
