/*
 * Injects MapSearchKeywordActivity's presenter field, which holds a MapSearchListPresenter typed
 * to MapSearchListView. injectMembers asks presenterProvider once and forwards the value to the
 * static injectPresenter, which only stores it. No null check happens here, so whatever the
 * provider returns is stored as it is.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapSearchKeywordActivity;

import map.search.mvp.MapSearchListPresenter;
import map.search.mvp.MapSearchListView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapSearchKeywordActivity_MembersInjector implements MembersInjector<MapSearchKeywordActivity> {
  public final Provider<MapSearchListPresenter<MapSearchListView>> presenterProvider;

  public MapSearchKeywordActivity_MembersInjector(Provider<MapSearchListPresenter<MapSearchListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapSearchKeywordActivity> create(Provider<MapSearchListPresenter<MapSearchListView>> presenterProvider) {
    return new MapSearchKeywordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapSearchKeywordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapSearchKeywordActivity instance, MapSearchListPresenter<MapSearchListView> presenter) {
    instance.presenter = presenter;
  }
}
