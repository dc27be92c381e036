/*
 * Dagger Factory that builds a new KeywordSearchPresenter on every get, taking a repository and a
 * CompositeDisposable from its two providers.
 */
package app.control.inject.reserve;

import app.data.repository.RepositorySource;

import map.search.mvp.MapSearchListView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class KeywordSearchPresenterFactory<V extends MapSearchListView> implements Factory<KeywordSearchPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;
  public final Provider<CompositeDisposable> disposablesProvider;

  public KeywordSearchPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
  }

  /**
   * The providers are queried on every call, so each presenter gets whatever instances they return
   * at that moment.
   */
  @Override
  public KeywordSearchPresenter<V> get() {
    return new KeywordSearchPresenter<>(repositoryProvider.get(), disposablesProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers in a new factory.
   */
  public static <V extends MapSearchListView> Factory<KeywordSearchPresenter<V>> create(
      Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new KeywordSearchPresenterFactory<>(repositoryProvider, disposablesProvider);
  }
}
