/*
 * Dagger factory that builds a MapSearchPresenterImpl from a repository provider and a
 * CompositeDisposable provider. It keeps no instance: DaggerMapComponent wraps it in DoubleCheck,
 * so the presenter is built once per component.
 */
package app.control.inject.reserve;

import app.data.repository.RepositorySource;

import map.search.mvp.MapSearchView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MapSearchPresenter_Factory<V extends MapSearchView> implements Factory<MapSearchPresenterImpl<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public MapSearchPresenter_Factory(Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends MapSearchView> Factory<MapSearchPresenterImpl<V>> create(
      Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MapSearchPresenter_Factory<V>(repositoryProvider, compositeDisposableProvider);
  }

  @Override
  public MapSearchPresenterImpl<V> get() {
    // Each call takes a new repository and a new CompositeDisposable from the providers and
    // constructs a new presenter, which also creates its own handler and GeocodeSearch.
    return new MapSearchPresenterImpl<V>(repositoryProvider.get(), compositeDisposableProvider.get());
  }
}
