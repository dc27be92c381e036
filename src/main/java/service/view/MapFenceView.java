/*
 * Callbacks for the add-fence screen, bound to FenceCreatePresenter. It has the same map search
 * results as FenceMapView plus showFenceInfo, which receives address, radius and alarm already as
 * strings.
 */
package service.view;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;

import app.base.ApiCallback;

import java.util.List;

public interface MapFenceView extends ApiCallback {
    void showPoiList(List<PoiItem> pois);

    void showRegeocode(RegeocodeAddress regeocodeAddress);

    void showLocation(double latitude, double longitude);

    void clearPoiList();

    void showSearchAddress(RegeocodeAddress regeocodeAddress);

    void showFenceInfo(String address, String radius, String alarm);

    void showFenceList(List<UserFenceSearchEntity> fences);
}
