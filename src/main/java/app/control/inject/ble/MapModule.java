/*
 * Supplies dependencies for DaggerMapComponent. provideCompositeDisposable builds a new container
 * on every call, and each of the four presenter methods returns the implementation it receives
 * unchanged, exposing it only through its search interface. The module keeps no state:
 * construction and caching happen in the component's providers.
 */
package app.control.inject.ble;

import app.control.inject.reserve.CollectListPresenterImpl;
import app.control.inject.reserve.KeywordSearchPresenter;
import app.control.inject.reserve.MapSearchPresenterImpl;
import app.control.inject.reserve.PoiSearchPresenter;

import map.search.mvp.CollectListPresenter;
import map.search.mvp.CollectListView;
import map.search.mvp.MapSearchKeywordPresenter;
import map.search.mvp.MapSearchKeywordView;
import map.search.mvp.MapSearchListPresenter;
import map.search.mvp.MapSearchListView;
import map.search.mvp.MapSearchPresenter;
import map.search.mvp.MapSearchView;

import io.reactivex.disposables.CompositeDisposable;

public class MapModule {
    /**
     * A new container per call means two presenters never share one, so clearing one presenter's
     * subscriptions leaves the others untouched.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    public MapSearchPresenter<MapSearchView> provideMapSearchPresenter(MapSearchPresenterImpl<MapSearchView> presenter) {
        return presenter;
    }

    public CollectListPresenter<CollectListView> provideCollectListPresenter(CollectListPresenterImpl<CollectListView> presenter) {
        return presenter;
    }

    public MapSearchKeywordPresenter<MapSearchKeywordView> provideKeywordPresenter(PoiSearchPresenter<MapSearchKeywordView> presenter) {
        return presenter;
    }

    public MapSearchListPresenter<MapSearchListView> provideListPresenter(KeywordSearchPresenter<MapSearchListView> presenter) {
        return presenter;
    }
}
