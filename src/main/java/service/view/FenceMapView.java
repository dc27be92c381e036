/*
 * Callbacks for map search results on the fence editing screen: current location, nearby points of
 * interest, reverse-geocoded addresses and saved fence search entries.
 */
package service.view;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;

import app.base.ApiCallback;

import java.util.List;

public interface FenceMapView extends ApiCallback {
    void showLocation(double latitude, double longitude);

    void showPoiList(List<PoiItem> pois);

    void showRegeocode(RegeocodeAddress regeocodeAddress);

    void clearPoiList();

    void showFenceList(List<UserFenceSearchEntity> fences);

    void showSearchAddress(RegeocodeAddress regeocodeAddress);
}
