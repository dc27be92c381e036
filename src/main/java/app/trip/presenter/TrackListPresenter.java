/*
 * Loads a page of trip tracks for the current vehicle and fills in readable start and end
 * addresses before the view receives it. showTrackStat replaces the list and also requests the
 * track count, while showTrackCount fetches one more page and appends it. Both pipelines
 * reverse-geocode each track inside map with the shared geocodeSearch and then pass through the
 * common transformer. Every failure path still calls the view, with a null. Each subscription is
 * added to the inherited disposable container.
 */
package app.trip.presenter;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.galrato.basemodule.data.network.model.CountTrackBean;
import com.galrato.basemodule.data.network.model.TrackListBean;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.ApiException;
import app.network.api.HttpResultTransformers;
import app.network.api.ResourceErrorException;
import service.view.TrackStatView;
import service.view.TrackListView;

import io.reactivex.disposables.CompositeDisposable;
import app.base.BaseApplication;

public class TrackListPresenter<V extends TrackListView> extends BasePresenter<V> implements TrackStatView<V> {
    /**
     * Created once in the constructor from the application context and reused for every
     * reverse-geocoding lookup in both loading methods.
     */
    public GeocodeSearch geocodeSearch;

    public TrackListPresenter(RepositorySource mRepositorySource, CompositeDisposable mCompositeDisposable) {
        super(mRepositorySource, mCompositeDisposable);
        geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
    }

    @Override
    public void showTrackStat(int totalElements, int totalPages, int currentPage, int startTime2) {
        // The VIN is read from the repository itself. The other arguments are passed on in the
        // order start time, page, total elements, total pages.
        addDisposable(getModel().queryTrackList(getModel().getVin(), startTime2, currentPage, totalElements, totalPages)
                .map(listBeanHttpResult -> {
                    if (listBeanHttpResult.getData() != null && listBeanHttpResult.getData().getList() != null) {
                        // 逆地理编码获取每条轨迹的起点和终点地址
                        for (TrackListBean.ListBean bean : listBeanHttpResult.getData().getList()) {
                            LatLonPoint latLonPoint = new LatLonPoint(bean.getStartLocationLat(), bean.getStartLocationLon());
                            // Each coordinate pair becomes a query with a search radius of 200 in
                            // the AMap coordinate system. getFromLocation is a synchronous call,
                            // so a page of 10 tracks makes 20 lookups one after another before the
                            // page reaches the view.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            try {
                                bean.setStartAddress((geocodeSearch.getFromLocation(query)).getFormatAddress());
                            } catch (AMapException e) {
                                // A failed lookup leaves that address unset but does not stop the
                                // loop, so the end address and later tracks are still geocoded.
                                e.printStackTrace();
                            }
                            LatLonPoint latLonPoint2 = new LatLonPoint(bean.getEndLocationLat(), bean.getEndLocationLon());
                            RegeocodeQuery query2 = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
                            try {
                                bean.setEndAddress((geocodeSearch.getFromLocation(query2)).getFormatAddress());
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return listBeanHttpResult;
                })
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(bean -> getView().showTrackList(bean.getData()),
                        throwable -> {
                            // Only ApiException messages reach the view, and other errors are
                            // printed. Either way the view then receives a TrackListBean-typed
                            // null.
                            if (throwable instanceof ApiException) {
                                getView().onError(throwable.getMessage());
                            } else {
                                throwable.printStackTrace();
                            }
                            getView().showTrackList((TrackListBean) null);
                        }));
        // Subscribed independently of the list request, so nothing here orders the list and count
        // callbacks.
        addDisposable(getModel().queryCountTrack(getModel().getVin(), totalElements, totalPages).compose(HttpResultTransformers.transform(getView()))
                .subscribe(bean -> {
                    getView().showTrackCount(bean.getData());
                }, throwable -> {
                    // An ApiException produces no message here, a ResourceErrorException shows its
                    // string resource, and anything else is printed. The count is then reported as
                    // null in every case.
                    if (throwable instanceof ApiException) {
                    } else if (throwable instanceof ResourceErrorException) {
                        getView().onError(((ResourceErrorException) throwable).getResId());
                    } else {
                        throwable.printStackTrace();
                    }
                    getView().showTrackCount((CountTrackBean) null);
                }));
    }

    @Override
    public void showTrackCount(int totalElements, int totalPages, int currentPage, int startTime) {
        // Same request and geocoding as showTrackStat, but without the count request, and the page
        // is appended instead of replacing the list.
        addDisposable(getModel().queryTrackList(getModel().getVin(), startTime, currentPage, totalElements, totalPages)
                .map(listBeanHttpResult -> {
                    if (listBeanHttpResult.getData() != null && listBeanHttpResult.getData().getList() != null) {
                        // 逆地理编码获取每条轨迹的起点和终点地址
                        for (TrackListBean.ListBean bean : listBeanHttpResult.getData().getList()) {
                            LatLonPoint latLonPoint = new LatLonPoint(bean.getStartLocationLat(), bean.getStartLocationLon());
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            try {
                                bean.setStartAddress((geocodeSearch.getFromLocation(query)).getFormatAddress());
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                            LatLonPoint latLonPoint2 = new LatLonPoint(bean.getEndLocationLat(), bean.getEndLocationLon());
                            RegeocodeQuery query2 = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
                            try {
                                bean.setEndAddress((geocodeSearch.getFromLocation(query2)).getFormatAddress());
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return listBeanHttpResult;
                })
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(bean -> {
                    getView().appendTrackList(bean.getData());
                }, throwable -> {
                    // Unlike the first loader, a ResourceErrorException is also shown by its
                    // resource id. The view always gets appendTrackList(null) afterwards.
                    if (throwable instanceof ApiException) {
                        getView().onError(((ApiException) throwable).getMessage());
                    } else if (throwable instanceof ResourceErrorException) {
                        getView().onError(((ResourceErrorException) throwable).getResId());
                    } else {
                        throwable.printStackTrace();
                    }
                    getView().appendTrackList(null);
                }));
    }
}
