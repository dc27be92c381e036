/*
 * Callbacks that MapSearchPresenterImpl drives: the geocoded address, the current place's collect
 * id, a row's collect state, and the vehicle position.
 */
package map.search.mvp;

import com.amap.api.services.geocoder.RegeocodeAddress;

import app.base.ApiCallback;

public interface MapSearchView extends ApiCallback {
    void showAddress(RegeocodeAddress address);
    void setCollectId(int collectId);
    void updateItemCollect(int collectedId, int position);
    void showVehicleLocation(double latitude, double longitude);
}
