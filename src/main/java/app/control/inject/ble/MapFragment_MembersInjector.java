/*
 * Fills MapFragment's presenter field with a MapSearchPresenter typed to MapSearchView. Each
 * injectMembers call takes one value from presenterProvider, so whether fragments share a
 * presenter depends on that provider's scoping, while injectPresenter does only the field write.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapFragment;

import map.search.mvp.MapSearchPresenter;
import map.search.mvp.MapSearchView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  public final Provider<MapSearchPresenter<MapSearchView>> presenterProvider;

  public MapFragment_MembersInjector(Provider<MapSearchPresenter<MapSearchView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapSearchPresenter<MapSearchView>> presenterProvider) {
    return new MapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any presenter already set on the instance.
   */
  public static void injectPresenter(MapFragment instance, MapSearchPresenter<MapSearchView> presenter) {
    instance.presenter = presenter;
  }
}
