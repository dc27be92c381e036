/*
 * Drives editing of an existing electric fence. It loads the vehicle's position and
 * reverse-geocoded address, runs keyword POI searches and reverse geocoding of a picked point
 * through the AMap search SDK, reads and stores fence search history, and sends the edited fence
 * as an update. Blocking AMap calls run inside Single.create on the computation scheduler and
 * deliver on the main thread. The history load and the POI search share searchDisposable, so
 * starting one cancels the other. geocodeDisposable keeps only the newest point lookup,
 * reverseGeocode subscriptions go into the composite, and detachView disposes both fields after
 * super.detachView.
 */
package app.trip.presenter;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.module.service.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.util2.CoordPoint;
import app.util2.CoordTransform;
import service.view.FenceDetailView;
import service.view.FenceMapView;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import app.base.BaseApplication;

/**
 * 维护电子围栏
 */
public class FenceModifyPresenter<V extends FenceMapView> extends BasePresenter<V> implements FenceDetailView<V> {

    /**
     * Holds whichever of the history load and the POI search started last. Both dispose it before
     * starting.
     */
    public Disposable searchDisposable;
    /**
     * Holds the latest showLocation lookup, which is replaced on each call.
     */
    public Disposable geocodeDisposable;
    /**
     * Shared by showLocation and reverseGeocode. It is built once with the application context and
     * called synchronously on computation threads.
     */
    public GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getContext());

    public FenceModifyPresenter(RepositorySource repository, CompositeDisposable disposable) {
        super(repository, disposable);
    }

    @Override
    public void loadData() {
        // Unlike the create flow, no fence info is shown first. The server location for the VIN is
        // shown and then reverse-geocoded through reverseGeocode. Failures only print a trace.
        addDisposable(getModel().queryVehicleLocation(getModel().getVin())
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(result -> {
                    getView().showLocation(result.getData().getLatitude(), result.getData().getLongitude());

                    // 逆地理编码-经纬度转换地址信息
                    reverseGeocode(result.getData().getLatitude(), result.getData().getLongitude());
                }, Throwable::printStackTrace));
    }

    @Override
    public void hideLoading() {
        // Cancels a running POI search or an earlier history load, since both use this field.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Loads the current user's saved fence searches on the io scheduler. A null list never
        // reaches the view.
        searchDisposable = getModel().getFenceSearches("" + getModel().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fences -> {
                    if (fences != null) {
                        getView().showFenceList(fences);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The two fields are not in the composite, so they need their own disposal here.
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed()) {
            geocodeDisposable.dispose();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void showFence(ElectricFenceBean fence) {
        // An invalid mobile number stops the update with the phone hint before any conversion or
        // request.
        if (!RegexUtils.isMobileExact(fence.getFencePhone())) {
            getView().onError(R.string.service_fence_phone_hint);
            return;
        }

        // 复制围栏并转换坐标后提交
        ElectricFenceBean copy = (ElectricFenceBean) fence.clone();
        // The conversion is applied to the clone that updateElectricFence receives, not to fence.
        convertFenceCoordinate(copy);
        // Sent as an update under the base_modify loading text. Success shows base_modify_success
        // through onError and clears the POI list, and failures go to
        // HttpResultTransformers.handleError.
        addDisposable(getModel().updateElectricFence(copy)
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_modify))
                .subscribe(result -> {
                    getView().onError(R.string.base_modify_success);

                    getView().clearPoiList();
                }, t -> HttpResultTransformers.handleError(getView(), t)));
    }

    @Override
    public void showAddress(String city, final String keyword) {
        // Disposes the prior search before the connectivity check, so a stale result cannot follow
        // a network error.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // When offline, the view gets the network error and no search is started.
        if (!NetworkUtils.isConnected()) {
            getView().onError(R.string.base_net_error);
            return;
        }

        Single.create(new SingleOnSubscribe<PoiResult>() {
            @Override
            public void subscribe(SingleEmitter<PoiResult> emitter) throws Exception {
                // Queries keyword in city with an empty category, asking for page 0 with up to 10
                // results.
                PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
                query.setPageSize(10);
                query.setPageNum(0);
                PoiSearch poiSearch = new PoiSearch(BaseApplication.getContext(), query);
                try {
                    PoiResult result = poiSearch.searchPOI();
                    emitter.onSuccess(result);
                } catch (AMapException e) {
                    emitter.onError(e);
                }
            }
        }).map(new Function<PoiResult, List<PoiItem>>() {
            @Override
            public List<PoiItem> apply(PoiResult result) throws Exception {
                // A null PoiResult becomes an empty list instead of an error.
                List<PoiItem> list = new ArrayList<>();
                if (result != null) {
                    list.addAll(result.getPois());
                }
                return list;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<PoiItem>>() {
                    @Override
                    public void onSuccess(List<PoiItem> list) {
                        getView().showPoiList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any search failure is shown as the network error as well as printed.
                        getView().onError(R.string.base_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the field so a later search or history load can dispose it.
                        searchDisposable = d;
                    }
                });
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        // Drops any earlier point lookup so only the latest address reaches the view.
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed()) {
            geocodeDisposable.dispose();
        }
        // Runs the same lookup as reverseGeocode, but the result goes to showSearchAddress and
        // failures only print a trace.
        Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(SingleEmitter<RegeocodeAddress> emitter) throws Exception {
                LatLonPoint lonPoint = new LatLonPoint(latitude, longitude);
                RegeocodeQuery query = new RegeocodeQuery(lonPoint, 200f, "autonavi");
                try {
                    RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                    emitter.onSuccess(regeocodeAddress);
                } catch (AMapException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegeocodeAddress>() {
                    @Override
                    public void onSuccess(RegeocodeAddress regeocodeAddress) {
                        getView().showSearchAddress(regeocodeAddress);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        geocodeDisposable = d;
                    }
                });
    }

    @Override
    public void showSearchFence(UserFenceSearchEntity entity) {
        // The user id goes into the radius field, which the DAO writes to the userId column, as when creating a fence.
        entity.setRadius(getModel().getUserId());
        // Runs on the io scheduler with no callbacks and no disposable, so detachView does not
        // stop it.
        getModel().insertFenceSearch(entity)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 转换围栏坐标
     */
    public final void convertFenceCoordinate(ElectricFenceBean fence) {
        // Called with longitude first. The returned lng and lat replace the fence's coordinates in
        // place.
        CoordPoint point = CoordTransform.inverseTransform(fence.getFenceLongitude(), fence.getFenceLatitude());
        fence.setFenceLongitude(point.getLng());
        fence.setFenceLatitude(point.getLat());
    }

    /**
     * 高德地图逆地理编码-经纬度转换地址信息
     */
    public final void reverseGeocode(double latitude, double longitude) {
        // The blocking getFromLocation call runs on the computation scheduler. A failure only
        // prints a trace, so showRegeocode is not called.
        Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(SingleEmitter<RegeocodeAddress> emitter) throws Exception {
                LatLonPoint lonPoint = new LatLonPoint(latitude, longitude);
                RegeocodeQuery query = new RegeocodeQuery(lonPoint, 200f, "autonavi");
                try {
                    RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                    emitter.onSuccess(regeocodeAddress);
                } catch (AMapException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegeocodeAddress>() {
                    @Override
                    public void onSuccess(RegeocodeAddress regeocodeAddress) {
                        getView().showRegeocode(regeocodeAddress);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Goes into the composite, so consecutive calls do not cancel each other.
                        addDisposable(d);
                    }
                });
    }

}
