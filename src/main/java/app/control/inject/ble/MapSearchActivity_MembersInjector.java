/*
 * Injects the presenter field of MapSearchActivity, which takes a MapSearchKeywordPresenter typed
 * to MapSearchKeywordView. injectMembers draws one presenter from presenterProvider per call and
 * passes it to injectPresenter. The static helper alone assigns the field, so calling it again
 * replaces the earlier presenter.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapSearchActivity;

import map.search.mvp.MapSearchKeywordPresenter;
import map.search.mvp.MapSearchKeywordView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapSearchActivity_MembersInjector implements MembersInjector<MapSearchActivity> {
  public final Provider<MapSearchKeywordPresenter<MapSearchKeywordView>> presenterProvider;

  public MapSearchActivity_MembersInjector(Provider<MapSearchKeywordPresenter<MapSearchKeywordView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapSearchActivity> create(Provider<MapSearchKeywordPresenter<MapSearchKeywordView>> presenterProvider) {
    return new MapSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapSearchActivity instance, MapSearchKeywordPresenter<MapSearchKeywordView> presenter) {
    instance.presenter = presenter;
  }
}
