/*
 * Dagger Factory that builds a new PoiSearchPresenter on every get, taking a repository and a
 * CompositeDisposable from its two providers.
 */
package app.control.inject.reserve;

import app.data.repository.RepositorySource;
import map.search.mvp.MapSearchKeywordView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PoiSearchPresenterFactory<V extends MapSearchKeywordView> implements Factory<PoiSearchPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;
  public final Provider<CompositeDisposable> disposablesProvider;

  public PoiSearchPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * The providers are queried on each call, so every presenter gets the instances they return at
   * that moment.
   */
  @Override
  public PoiSearchPresenter<V> get() {
    return new PoiSearchPresenter<>(repositoryProvider.get(), disposablesProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static <V extends MapSearchKeywordView> Factory<PoiSearchPresenter<V>> create(
      Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new PoiSearchPresenterFactory<>(repositoryProvider, disposablesProvider);
  }
}
