/*
 * Dagger factory that builds a CollectListPresenterImpl from a repository provider and a
 * CompositeDisposable provider. It holds no instance itself: DaggerMapComponent wraps it in
 * DoubleCheck to get a single cached presenter.
 */
package app.control.inject.reserve;

import app.data.repository.RepositorySource;

import map.search.mvp.CollectListView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CollectListPresenter_Factory<V extends CollectListView> implements Factory<CollectListPresenterImpl<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CollectListPresenter_Factory(Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends CollectListView> Factory<CollectListPresenterImpl<V>> create(
      Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CollectListPresenter_Factory<V>(repositoryProvider, compositeDisposableProvider);
  }

  @Override
  public CollectListPresenterImpl<V> get() {
    // Each call pulls a new pair from the two providers; with MapModule's factory this means a new
    // CompositeDisposable for every presenter built.
    return new CollectListPresenterImpl<V>(repositoryProvider.get(), compositeDisposableProvider.get());
  }
}
