/*
 * Presents a keyword search for points of interest (POIs) on a map, and fetches a one-time device
 * location to feed it. clearResults starts a location request only when the model has no
 * coordinates. locationListener then writes the coordinates and city code into the model.
 * searchResults reads them back, runs the POI search off the main thread, turns each hit into a
 * SearchMapListBean with an optional distance, sorts the list and hands it to the view. At most
 * one search runs at a time, through the disposable field. Selected results go to the local search
 * history, and collected ones go to the repository.
 */
package app.control.inject.reserve;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.basemodule.data.network.model.ReqAddCollect;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.SearchMapListBean;
import com.tencent.mars.xlog.Log;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import map.search.mvp.MapSearchListPresenter;
import map.search.mvp.MapSearchListView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base.BaseApplication;

public class KeywordSearchPresenter<V extends MapSearchListView> extends BasePresenter<V>
    implements MapSearchListPresenter<V> {

  /**
   * Created only by clearResults, and only when the model lacks a coordinate, so it stays null
   * otherwise.
   */
  public AMapLocationClient locationClient = null;
  public AMapLocationClientOption locationOption = null;
  /**
   * Copied from the model at the start of searchResults and clearResults. The search's mapping
   * step reads them on a computation thread, and a 0 in either one means no distance is computed.
   */
  public double latitude;
  public double longitude;
  /**
   * Handle of the search in progress. It is replaced on every subscribe and disposed before a new
   * search starts and on detachView.
   */
  public Disposable disposable;

  /**
   * 定位监听
   */
  public AMapLocationListener locationListener = new AMapLocationListener() {
    // The location option asks for a single fix, so this runs once per startLocation. It hides the
    // loading shown by clearResults first, so the loading is hidden even for a null or failed fix.
    // Only error code 0 writes coordinates and city code to the model for the next searchResults;
    // other codes are only logged.
    @Override
    public void onLocationChanged(AMapLocation location) {
      getView().hideLoading();
      if (null != location) {
        //解析定位结果
        if (location.getErrorCode() == 0) {
          getModel().setLatitude(location.getLatitude());
          getModel().setLongitude(location.getLongitude());
          getModel().setCityCode(location.getCityCode());
        } else {
          Log.d("MapSearchKeywordPresenter", "AmapError", "location Error, ErrCode:"
                  + location.getErrorCode() + ", errInfo:"
                  + location.getErrorInfo()
          );
        }
      }
    }
  };

  public KeywordSearchPresenter(RepositorySource repository, CompositeDisposable disposables) {
    super(repository, disposables);
  }

  @Override public void searchResults(String keyWords) {
    latitude = getModel().getLatitude();
    longitude = getModel().getLongitude();

    // The city code is captured here, so a location fix that arrives during a search does not
    // change the running query.
    String cityCode = getModel().getCityCode();

    // Cancelling comes before the network check, so going offline still stops the search in
    // progress, and its results cannot overwrite a newer list.
    if (disposable != null && !disposable.isDisposed())
      disposable.dispose();

    if (!NetworkUtils.isConnected()) {
      getView().onError(R.string.base_net_error);
      return;
    }

    // searchPOI blocks, so it runs inside the Single on a background thread. The query asks for
    // the first page of at most 10 items in the captured city, and an AMapException is routed to
    // onError.
    Single.create(new SingleOnSubscribe<PoiResult>() {
      @Override public void subscribe(SingleEmitter<PoiResult> e) throws Exception {
        final PoiSearch.Query query = new PoiSearch.Query(keyWords, "", cityCode);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(BaseApplication.getContext(), query);

        try {
          PoiResult result = poiSearch.searchPOI();
          e.onSuccess(result);
        } catch (AMapException e1) {
          e.onError(e1);
        }
      }
    }).map(new Function<PoiResult, List<SearchMapListBean>>() {
      // A null result or a null POI list yields an empty list rather than an error. A distance is
      // set only when both coordinates are nonzero; for example, latitude 0 leaves every bean
      // without one. Sorting uses SearchMapListBean's own ordering.
      @Override public List<SearchMapListBean> apply(PoiResult poiResult) throws Exception {
        List<SearchMapListBean> searchListBeans = new ArrayList<>();
        if (poiResult != null) {
          List<PoiItem> loading = poiResult.getPois();
          if (loading != null) {
            for (PoiItem item : loading) {
              SearchMapListBean bean = new SearchMapListBean();
              bean.setPoiItem(item);
              if (latitude != 0.0 && longitude != 0.0) {
                bean.setDistance(AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));
              }
              searchListBeans.add(bean);
            }
            //列表排序
            Collections.sort(searchListBeans);
          }
        }
        return searchListBeans;
      }
    }).subscribeOn(Schedulers.computation()).doOnSubscribe(subscription -> {
      getView().showSearchProgress();
    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
      getView().hideSearchProgress();
    }).subscribe(new SingleObserver<List<SearchMapListBean>>() {
      @Override public void onSubscribe(Disposable d) {
        // Kept so the next searchResults or detachView can cancel this search.
        disposable = d;
      }

      // keyWords is passed back with the list so the view can show which query the results answer.
      @Override public void onSuccess(List<SearchMapListBean> value) {
        getView().showResults(value, keyWords);
      }

      // Every failure, including a search exception, is shown to the user as the network error
      // string.
      @Override public void onError(Throwable error) {
        getView().hideSearchProgress();
        getView().onError(R.string.base_net_error);
        error.printStackTrace();
      }
    });
  }

  /**
   * Disposing after super.detachView stops a running search from calling back into the detached
   * view.
   */
  @Override public void detachView() {
    super.detachView();
    if (disposable != null && !disposable.isDisposed())
      disposable.dispose();
  }

  /**
   * Copies the POI into a history entity: the user id goes in through setPageSize, the city name
   * into address and the phone into remark. The insert runs on the io scheduler with no callbacks,
   * so its outcome is not reported to the view.
   */
  @Override public void selectResult(SearchMapListBean bean) {
    UserSearchEntity entity = new UserSearchEntity();
    entity.setPageSize(getModel().getUserId());
    entity.setTitle(bean.getPoiItem().getTitle());
    entity.setAddress(bean.getPoiItem().getCityName());
    entity.setDistrict(bean.getPoiItem().getAdName());
    entity.setDetail(bean.getPoiItem().getSnippet());
    entity.setLatitude(bean.getPoiItem().getLatLonPoint().getLatitude());
    entity.setLongitude(bean.getPoiItem().getLatLonPoint().getLongitude());
    entity.setRemark(bean.getPoiItem().getTel());
    getModel().insertUserSearch(entity).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * isCollected tells which address is set: true the home address (collect/addHome), false the
   * company address (collect/addCompany). Both requests carry the same body. The address is city, district and snippet joined with no separator, for example
   * "A" + "B" + "C" gives "ABC".
   */
  @Override public void setResultCollected(boolean isCollected, final SearchMapListBean bean) {
    //收藏
    ReqAddCollect addCollectData = new ReqAddCollect();
    addCollectData.setAddress(bean.getPoiItem().getCityName() + bean.getPoiItem().getAdName() + bean.getPoiItem().getSnippet());
    addCollectData.setTitle(bean.getPoiItem().getTitle());
    addCollectData.setPhone(bean.getPoiItem().getTel());
    addCollectData.setLatitude(bean.getPoiItem().getLatLonPoint().getLatitude());
    addCollectData.setLongitude(bean.getPoiItem().getLatLonPoint().getLongitude());
    Single observable;
    // false calls cancelCollect and true calls updateCollect, both with the same request body.
    if (!isCollected)
      observable = getModel().cancelCollect(addCollectData);
    else
      observable = getModel().updateCollect(addCollectData);

    // observable is a raw Single, so the error lambda receives an Object, hence the cast.
    // addDisposable ties the request to the presenter's CompositeDisposable.
    addDisposable(observable.compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_modify))
        .subscribe(httpResult -> getView().showSelectedResult(bean),
            throwable -> HttpResultTransformers.handleError(getView(), (Throwable) throwable)));
  }

  /**
   * Starts a single high-accuracy location fix only when either model coordinate is 0; for
   * example, latitude 31.2 with longitude 0 still starts it. When both are set, nothing happens.
   * Each such call builds a new client, and the loading shown here is hidden by locationListener.
   */
  @Override public void clearResults() {
    latitude = getModel().getLatitude();
    longitude = getModel().getLongitude();
    if (latitude == 0 || longitude == 0) {
      //初始化定位
      locationClient = new AMapLocationClient(BaseApplication.getContext());
      //设置定位回调监听
      locationClient.setLocationListener(locationListener);

      //初始化AMapLocationClientOption对象
      locationOption = new AMapLocationClientOption();
      //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      locationOption.setOnceLocation(true);//设置为单次定位
      locationOption.setNeedAddress(true);//设置定位是否需要地址描述

      //给定位客户端对象设置定位参数
      locationClient.setLocationOption(locationOption);
      //启动定位
      locationClient.startLocation();
      getView().showLoading(R.string.base_loading);
    }

  }
}
