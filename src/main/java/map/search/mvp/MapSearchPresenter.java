package map.search.mvp;

import com.amap.api.services.core.PoiItem;

import app.base.MvpPresenter;

public interface MapSearchPresenter<V extends MapSearchView> extends MvpPresenter<V> {
    /**
     * 逆地址解析
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    void reverseGeocode(double latitude, double longitude);
    /**
     * Takes latitude first and longitude second, the same order as reverseGeocode.
     */
    void updateLocation(double latitude, double longitude);
    void collectAddress(String title,String address,String phone,double latitude,double longitude);
    /**
     * Passes the id that came back from the collect request, not a POI id.
     */
    void uncollectAddress(int collectId);
    /**
     * The position is handed back through updateItemCollect so the view can update that row.
     */
    void collectPoi(PoiItem poiItem, int position);
    void uncollectItem(int poiId, int position);
    void checkAddress(String title,String address,String phone,double latitude,double longitude);
    /**
     * Keeps polling until stopPolling is called or the presenter is detached.
     */
    void pollVehicleLocation();
    void stopPolling();
}
