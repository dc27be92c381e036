/*
 * Drives the new electric fence screen. It loads the vehicle's position and its reverse-geocoded
 * address, runs keyword POI searches and reverse geocoding of a chosen map point through the AMap
 * search SDK, reads and stores fence search history, and submits a new fence. Blocking AMap calls
 * are wrapped in Single.create on the computation scheduler, and their results reach the view on
 * the main thread. The search-history load and the POI search share searchDisposable, so starting
 * either cancels whichever is pending. geocodeDisposable tracks only the latest point lookup, and
 * detachView disposes both after calling super.detachView.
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
import service.view.FenceView;
import service.view.MapFenceView;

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
import io.reactivex.disposables.CompositeDisposable;
import app.base.BaseApplication;

/**
 * 新建电子围栏
 */
public class FenceCreatePresenter<V extends MapFenceView> extends BasePresenter<V> implements FenceView<V> {

    /**
     * Holds whichever of the search-history load and the POI search started last. Each disposes it
     * before starting, so at most one of the two is live at a time.
     */
    public Disposable searchDisposable;
    /**
     * Holds the latest showLocation lookup. It is disposed before each new lookup, so an older
     * address cannot reach the view after a newer request.
     */
    public Disposable geocodeDisposable;
    /**
     * Shared by reverseGeocode and showLocation. It is built once with the application context and
     * queried synchronously from computation threads.
     */
    public GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getContext());

    public FenceCreatePresenter(RepositorySource repository, CompositeDisposable disposable) {
        super(repository, disposable);
    }

    /**
     * 高德地图逆地理编码-经纬度转换地址信息
     */
    public final void reverseGeocode(double latitude, double longitude) {
        // Wraps the blocking getFromLocation call so it runs off the main thread. An AMapException
        // is turned into onError, which only prints the trace, so the view gets no address when
        // the lookup fails.
        Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(SingleEmitter<RegeocodeAddress> emitter) throws Exception {
                LatLonPoint lonPoint = new LatLonPoint(latitude, longitude);
                // Uses the same radius and type arguments as the query in showLocation.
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
                        // Unlike showLocation, this subscription goes into the shared composite
                        // rather than a field, so repeated calls do not cancel each other.
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void showEmpty() {
        // Shows the user id as a string, the VIN and the account before any request, so these
        // appear even if the location request fails.
        getView().showFenceInfo("" + getModel().getUserId(), getModel().getVin(), getModel().getAccount());

        // Fetches the vehicle location from the server by VIN. On success the position is shown
        // and then reverse-geocoded through reverseGeocode, whose address goes to showRegeocode.
        // Failures only print a trace.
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
        // Cancels a pending POI search or an earlier history load, since both use this field.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Reads the saved fence searches for the current user on the io scheduler. A null list is
        // skipped rather than passed to the view.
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
        // These two subscriptions are kept in fields instead of the composite, so they are
        // disposed here by hand.
        super.detachView();
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed()) {
            geocodeDisposable.dispose();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void showAddress(String city, final String keyword) {
        // Cancels the previous search first, even when the network check below then returns, so a
        // stale result cannot arrive after the error.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Without a connection the view gets the network error and no query is made.
        if (!NetworkUtils.isConnected()) {
            getView().onError(R.string.base_net_error);
            return;
        }

        Single.create(new SingleOnSubscribe<PoiResult>() {
            @Override
            public void subscribe(SingleEmitter<PoiResult> emitter) throws Exception {
                // Searches for keyword within city with an empty category, asking for page 0 with
                // up to 10 results.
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
                // A null result yields an empty list, so the view always receives a list on
                // success.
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
                        // Every search failure, including an AMapException from searchPOI, is
                        // shown as the generic network error.
                        getView().onError(R.string.base_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored rather than added to the composite, so the
                        // next search or history load can cancel it.
                        searchDisposable = d;
                    }
                });
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        // Only the newest point lookup survives, because the previous one is disposed before this
        // one starts.
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed()) {
            geocodeDisposable.dispose();
        }
        // Performs the same blocking lookup as reverseGeocode, but the address goes to
        // showSearchAddress and the subscription to geocodeDisposable. Failures only print a
        // trace.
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
    public void showFence(ElectricFenceBean fence) {
        // A fence phone that fails the exact mobile-number check stops the save with a hint, and
        // nothing is sent.
        if (!RegexUtils.isMobileExact(fence.getFencePhone())) {
            getView().onError(R.string.service_fence_phone_hint);
            return;
        }

        // 复制围栏并转换坐标后提交
        ElectricFenceBean copy = (ElectricFenceBean) fence.clone();
        // Only the clone's coordinates are passed through the conversion; fence itself is not
        // changed here.
        convertFenceCoordinate(copy);
        // Saves the fence with a loading indicator. On success the view receives the creation
        // success string through onError and its POI list is cleared. Failures go to
        // HttpResultTransformers.handleError.
        addDisposable(getModel().saveElectricFence(copy)
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.service_reserve_create_progress))
                .subscribe(result -> {
                    getView().onError(R.string.service_reserve_create_success);

                    getView().clearPoiList();
                }, t -> HttpResultTransformers.handleError(getView(), t)));
    }

    @Override
    public void showSearchFence(UserFenceSearchEntity entity) {
        // The user id is stored in the entity's radius field, which the DAO writes to the userId column.
        entity.setRadius(getModel().getUserId());
        // The insert runs on the io scheduler with no callbacks and is not tracked by any
        // disposable, so detachView does not stop it.
        getModel().insertFenceSearch(entity)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 转换围栏坐标
     */
    public final void convertFenceCoordinate(ElectricFenceBean fence) {
        // Passes longitude first. The lng and lat of the returned point then overwrite the fence's
        // coordinates in place.
        CoordPoint point = CoordTransform.inverseTransform(fence.getFenceLongitude(), fence.getFenceLatitude());
        fence.setFenceLongitude(point.getLng());
        fence.setFenceLatitude(point.getLat());
    }
}
