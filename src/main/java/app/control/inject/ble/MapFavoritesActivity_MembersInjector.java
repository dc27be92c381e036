/*
 * Sets the presenter field of a MapFavoritesActivity from a Provider of CollectListPresenter typed
 * to CollectListView. injectMembers asks the provider once per call and hands the result to the
 * static injectPresenter, which a component can also call directly with a presenter it already
 * holds.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapFavoritesActivity;

import map.search.mvp.CollectListPresenter;
import map.search.mvp.CollectListView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapFavoritesActivity_MembersInjector implements MembersInjector<MapFavoritesActivity> {
  public final Provider<CollectListPresenter<CollectListView>> presenterProvider;

  public MapFavoritesActivity_MembersInjector(Provider<CollectListPresenter<CollectListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapFavoritesActivity> create(Provider<CollectListPresenter<CollectListView>> presenterProvider) {
    return new MapFavoritesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapFavoritesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapFavoritesActivity instance, CollectListPresenter<CollectListView> presenter) {
    instance.presenter = presenter;
  }
}
