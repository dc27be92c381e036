/*
 * Presenter for the map screen: it turns coordinates into addresses, saves and removes collected
 * places, and polls the vehicle position. Server calls go through the model and
 * HttpResultTransformers, and their subscriptions are added to the shared CompositeDisposable. The
 * latest reverseGeocode subscription is kept apart in disposable so a newer call can cancel it.
 * Polling is a loop between pollVehicleLocation and the handler: each finished request queues
 * message 0x1000 fifteen seconds later, and the handler then calls pollVehicleLocation again.
 * stopPolling and detachView end that loop by removing queued messages.
 */
package app.control.inject.reserve;

import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.galrato.basemodule.data.network.model.ReqAddCollect;
import com.galrato.basemodule.data.network.model.ReqCheckAddress;
import com.galrato.module.map.R;

import app.base.BaseApplication;
import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import map.search.mvp.MapSearchPresenter;
import map.search.mvp.MapSearchView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MapSearchPresenterImpl<V extends MapSearchView> extends BasePresenter<V> implements MapSearchPresenter<V> {

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the presenter, and handleMessage runs on that thread. Only message code 0x1000 does
     * anything; every other code is ignored.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0x1000:
                    pollVehicleLocation();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by reverseGeocode and updateLocation, which both call its blocking lookup on a
     * background scheduler.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * Holds only the most recent reverseGeocode subscription and stays null until the first call.
     */
    public Disposable disposable;

    public MapSearchPresenterImpl(RepositorySource repositorySource, CompositeDisposable compositeDisposable) {
        super(repositorySource, compositeDisposable);
        // Built with the application context rather than the view, so it exists before attachView
        // is called.
        geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
    }
    
    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // A null token removes every queued message and callback, so no poll can fire after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        // The null check covers a presenter that never reverse-geocoded; disposing here means
        // showAddress cannot reach a detached view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.detachView();
    }

    /**
     * 纬度在前，经度在后
     */
    @Override
    public void reverseGeocode(double latitude, double longitude) {
        // Cancelling the previous lookup means that if a slow earlier request finishes after a
        // newer one, its address is never shown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(SingleEmitter<RegeocodeAddress> emitter) throws Exception {
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                // Asks for the address near the point with a radius of 200, using coordinates of
                // the GeocodeSearch.AMAP type.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                try {
                    // This call blocks, which is why it runs on the Schedulers.computation() scheduler instead of the
                    // main thread.
                    RegeocodeAddress address = geocodeSearch.getFromLocation(regeocodeQuery);
                    emitter.onSuccess(address);
                } catch (AMapException e1) {
                    // Any other exception thrown inside subscribe also reaches onError, because
                    // Single.create catches it.
                    emitter.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegeocodeAddress>() {
                    @Override
                    public void onSuccess(RegeocodeAddress address) {
                        // Runs on the main thread because of observeOn; it is skipped if the
                        // subscription was disposed by a newer call or by detachView.
                        getView().showAddress(address);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the view gets no callback, so it keeps the
                        // last address it was shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Is stored separately from the composite, so the next call or detachView
                        // can cancel it.
                        disposable = d;
                    }
                });
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // The model gets the new coordinates at once, and the city code is cleared so it is never
        // paired with the coordinates of a previous location. If the lookup fails, the code stays
        // empty.
        getModel().setLatitude(latitude);
        getModel().setLongitude(longitude);
        getModel().setCityCode("");
        // Later calls do not cancel this lookup, so when calls overlap each one sets the city code
        // and the one that finishes last wins.
        Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
            @Override
            public void subscribe(SingleEmitter<RegeocodeAddress> emitter) throws Exception {
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                try {
                    RegeocodeAddress address = geocodeSearch.getFromLocation(regeocodeQuery);
                    emitter.onSuccess(address);
                } catch (AMapException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegeocodeAddress>() {
                    @Override
                    public void onSuccess(RegeocodeAddress address) {
                        getModel().setCityCode(address.getCityCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared composite, so stopPolling's clear also cancels a
                        // pending city-code lookup.
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void collectAddress(String title,String address,String phone,double latitude,double longitude) {
        // The numeric user id is turned into a string by concatenation with an empty string.
        ReqAddCollect reqAddCollect=new ReqAddCollect(""+getModel().getUserId(),title,address,phone,latitude,longitude);
        addDisposable(getModel().addCollect(reqAddCollect)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.map_search_collect))
                .subscribe(bean -> {
                    // The success text is shown through the view's onError callback, then the
                    // collect id returned by the server is passed to the view.
                    getView().onError(R.string.map_search_collect_success);
                    getView().setCollectId(bean.getData());
                }, throwable -> {
                    HttpResultTransformers.handleError(getView(), throwable);
                    throwable.printStackTrace();
                })
        );
    }

    @Override
    public void uncollectAddress(int collectId) {
        addDisposable(getModel().deleteMessage(collectId)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.map_search_uncollect))
                .subscribe(bean -> {
                    getView().onError(R.string.map_search_uncollect_success);
                    // After deletion the view's collect id is reset to 0.
                    getView().setCollectId(0);
                }, throwable -> {
                    HttpResultTransformers.handleError(getView(),throwable);
                    throwable.printStackTrace();
                })
        );
    }

    @Override
    public void collectPoi(PoiItem poiItem, int position) {
        // The address joins city name, ad name and snippet with no separator. A PoiItem without a
        // LatLonPoint throws here, before any request is sent.
        ReqAddCollect reqAddCollect=new ReqAddCollect(""+getModel().getUserId(),
                poiItem.getTitle(),
                poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet(),
                poiItem.getTel(),
                poiItem.getLatLonPoint().getLatitude(),
                poiItem.getLatLonPoint().getLongitude());
        addDisposable(getModel().addCollect(reqAddCollect)
                .compose(HttpResultTransformers.transformWithLoading(getView(),R.string.map_search_collect))
                .subscribe(bean -> {
                    getView().onError(R.string.map_search_collect_success);
                    // The id returned by the server goes back together with the caller's position,
                    // so only that row of the list changes.
                    getView().updateItemCollect(bean.getData(),position);
                }, throwable -> {
                    HttpResultTransformers.handleError(getView(),throwable);
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void checkAddress(String title, String address, String phone, double latitude, double longitude) {
        // Unlike the collect calls, this one shows no loading text, and errors are only printed
        // rather than passed to handleError.
        ReqCheckAddress reqCheckAddress=new ReqCheckAddress(title,address,phone,latitude,longitude);
        addDisposable(getModel().checkAddress(reqCheckAddress)
        .compose(HttpResultTransformers.transform(getView()))
        .subscribe(bean -> {
            getView().setCollectId(bean.getData());
        },throwable -> {
            throwable.printStackTrace();
        }));
    }

    @Override
    public void uncollectItem(int poiId, int position) {
        addDisposable(getModel().deleteMessage(poiId)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.map_search_uncollect))
                .subscribe(bean -> {
                    getView().onError(R.string.map_search_uncollect_success);
                    // Sets the row at position to collect id 0 after deletion.
                    getView().updateItemCollect(0,position);
                }, throwable -> {
                    HttpResultTransformers.handleError(getView(),throwable);
                    throwable.printStackTrace();
                })
        );
    }

    @Override
    public void pollVehicleLocation() {
        // Removing queued 0x1000 messages first keeps at most one poll pending. For example, if a
        // direct call and a handler call each queue a message, the first one to fire removes the
        // other, so the two chains merge back into one.
        handler.removeMessages(0x1000);
        addDisposable(
                getModel().queryVehicleLocation(getModel().getVin())
                        .compose(HttpResultTransformers.transform(getView()))
                        .subscribe(bean -> {
                            getView().showVehicleLocation(bean.getData().getLatitude(),bean.getData().getLongitude());
                            // 15*1000 is 15000 ms. The next poll is queued after both success and
                            // failure, so a failed request does not stop the polling.
                            handler.sendEmptyMessageDelayed(0x1000,15*1000);
                        }, throwable -> {
                            throwable.printStackTrace();
                            handler.sendEmptyMessageDelayed(0x1000,15*1000);
                        })
        );

    }

    @Override
    public void stopPolling() {
        handler.removeMessages(0x1000);
        // clear disposes every subscription in the composite, including pending collect requests
        // and city-code lookups, but leaves the container usable for later calls. Because the poll
        // in flight is cancelled too, its callbacks never run and cannot queue another message.
        getDisposables().clear();
    }
}
