/*
 * Presents a category-based POI search, a search history and saved addresses for a map search
 * screen. Three public entry points check the network, then call searchPoiByCode with a different
 * fixed type code. The keyword they receive is only echoed back to the view with the results.
 * reverseGeocodeLocation copies the model's coordinates into fields used for distances, and fills
 * the model's city code when it is empty. searchPoiByCode then scopes its queries by that city
 * code. History is read and deleted by user id, and every subscription is added to the presenter's
 * CompositeDisposable.
 */
package app.control.inject.reserve;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.SearchMapListBean;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import map.search.mvp.MapSearchKeywordView;
import map.search.mvp.MapSearchKeywordPresenter;

import io.reactivex.CompletableObserver;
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

public class PoiSearchPresenter<V extends MapSearchKeywordView> extends BasePresenter<V>
    implements MapSearchKeywordPresenter<V> {

  /**
   * Created with the application context when the presenter is constructed, and reused by every
   * reverseGeocodeLocation call.
   */
  public GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
  public double latitude;
  public double longitude;

  public PoiSearchPresenter(RepositorySource repository, CompositeDisposable disposables) {
    super(repository, disposables);
  }

  /**
   * Deletes all history rows for the current user, with the id converted to a string. The deletion
   * runs on the io scheduler while the loading text is shown on the main thread.
   */
  @Override
  public void deleteSearchHistory() {
    getModel().deleteUserSearch("" + getModel().getUserId())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(subscription -> getView().showLoading(R.string.map_search_history_clearing))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          getView().hideLoading();
        })
        .subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          // Passing null tells the view to show an empty history after deletion.
          @Override
          public void onComplete() {
            getView().hideLoading();
            getView().showSearchHistory(null);
          }

          @Override
          public void onError(Throwable e) {
            getView().hideLoading();
            e.printStackTrace();
          }
        });
  }

  /**
   * The keyword is not part of the query; only the fixed type code and the model's city code
   * select the POIs.
   */
  @Override
  public void searchKeyword(String keyword) {

    if (!NetworkUtils.isConnected()) {
      getView().onError(R.string.base_net_error);
      return;
    }
    searchPoiByCode("150900", keyword);
  }

  /**
   * Same flow as searchKeyword with another type code; nothing is stored here.
   */
  @Override
  public void saveKeyword(String keyword) {
    if (!NetworkUtils.isConnected()) {
      getView().onError(R.string.base_net_error);
      return;
    }

    searchPoiByCode("010500", keyword);
  }

  /**
   * Same flow as searchKeyword with another type code; nothing is deleted here.
   */
  @Override
  public void deleteKeyword(String keyword) {
    if (!NetworkUtils.isConnected()) {
      getView().onError(R.string.base_net_error);
      return;
    }

    searchPoiByCode("030000", keyword);
  }

  /**
   * 搜索POI
   */
  public final void searchPoiByCode(final String code, final String keyword) {
    // The city code is read inside subscribe, at subscription time, so a code filled in earlier by
    // reverseGeocodeLocation is used. The type code, not a keyword, selects the POIs, and only the
    // first page of 10 is requested.
    Single.create(new SingleOnSubscribe<PoiResult>() {
      @Override
      public void subscribe(SingleEmitter<PoiResult> e) throws Exception {
        String cityCode = getModel().getCityCode();
        final PoiSearch.Query query = new PoiSearch.Query("", code, cityCode);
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
      // A null result or a null POI list gives an empty list. Distances depend on the fields, and
      // the list is sorted with SearchMapListBean's own ordering.
      @Override
      public List<SearchMapListBean> apply(PoiResult poiResult) throws Exception {
        List<SearchMapListBean> searchListBeans = new ArrayList<>();
        if (poiResult != null) {
          List<PoiItem> loading = poiResult.getPois();
          if (loading != null) {
            for (PoiItem item : loading) {
              SearchMapListBean bean = new SearchMapListBean();
              bean.setPoiItem(item);
              // latitude and longitude are set only by reverseGeocodeLocation. Until it has run, both are 0
              // and no distance is computed.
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
    })
        .subscribeOn(Schedulers.computation())
        .doOnSubscribe(subscription -> {
          // This runs on the main thread because of the later subscribeOn(mainThread), while the
          // search and mapping run on computation.
          getView().showLoading(R.string.base_loading);
        }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          getView().hideLoading();
        })
        .subscribe(new SingleObserver<List<SearchMapListBean>>() {
          // Earlier searches are not cancelled here, so concurrent calls deliver results in
          // completion order.
          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onSuccess(List<SearchMapListBean> value) {
            getView().showSearchResults(value, keyword);
          }

          // Any failure is shown as the network error string.
          @Override
          public void onError(Throwable error) {
            getView().hideLoading();
            error.printStackTrace();
            getView().onError(R.string.base_net_error);
          }
        });
  }

  /**
   * Runs two independent requests in parallel. The first shows a loading message and passes the
   * collect detail to showCollectItem, and both error handlers are empty, so a failure leaves the
   * view unchanged.
   */
  @Override public void loadHomeAndCompanyAddresses() {
    addDisposable(getModel().queryCollectDetail()
            .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_loading))
            .subscribe(httpResult -> getView().showCollectItem(httpResult.getData()), throwable -> {

            }))
    ;
    // This request uses transform without a loading message, and its data goes to
    // onCollectSelected.
    addDisposable(getModel().queryCollectItem()
        .compose(HttpResultTransformers.transform(getView()))
        .subscribe(httpResult -> getView().onCollectSelected(httpResult.getData()), throwable -> {

        }));
  }

  /**
   * The coordinates are always copied, even when no lookup follows. The reverse geocode runs only
   * while the model's city code is empty; once one succeeds, later calls only refresh latitude and
   * longitude.
   */
  @Override
  public void reverseGeocodeLocation() {
    latitude = getModel().getLatitude();
    longitude = getModel().getLongitude();
    if (TextUtils.isEmpty(getModel().getCityCode())) {
      Single.create(new SingleOnSubscribe<RegeocodeAddress>() {
        @Override
        public void subscribe(SingleEmitter<RegeocodeAddress> e) throws Exception {
          // Uses the coordinates just copied, with a radius of 200 in the AMAP coordinate system;
          // getFromLocation blocks, so this runs on computation.
          LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
          //逆经纬度坐标转换为地理坐标
          RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
          try {
            RegeocodeAddress result = geocodeSearch.getFromLocation(query);
            e.onSuccess(result);
          } catch (AMapException e1) {
            e.onError(e1);
          }
        }
      }).subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<RegeocodeAddress>() {
        // Storing the city code in the model scopes later searchPoiByCode queries and makes later
        // calls skip this lookup.
        @Override
        public void onSuccess(RegeocodeAddress value) {
          // 显示解析后的地址
          getModel().setCityCode(value.getCityCode());
          getView().showRegeocode(value);
        }

        @Override
        public void onError(Throwable error) {
          error.printStackTrace();
        }

        @Override
        public void onSubscribe(Disposable d) {
          addDisposable(d);
        }
      });
    }
  }

  /**
   * Reloads the current user's history; on error the view gets null, the same as an empty history.
   */
  @Override public void onSearchCleared() {
    addDisposable(getModel().getUserSearches(getModel().getUserId() + "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userSearchEntities -> getView().showSearchHistory(userSearchEntities), throwable -> {
          throwable.printStackTrace();
          getView().showSearchHistory(null);
        }));
  }

  /**
   * Returns the value read by the last reverseGeocodeLocation call, or 0 before that.
   */
  @Override
  public double getLongitude() {
    return longitude;
  }

  /**
   * Like getLongitude: 0 until reverseGeocodeLocation has run.
   */
  @Override public double getLatitude() {
    return latitude;
  }
}
