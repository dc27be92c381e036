/*
 * Dagger factory for TrackListPresenter. The static create method wraps the repository and
 * disposable providers in a new factory, and every get call constructs a new presenter, which also
 * creates its own geocoding client.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.TrackListView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * TrackListPresenter模块 构造类
 */
public final class TrackListPresenterFactory<V extends TrackListView> implements Factory<TrackListPresenter<V>> {
  public final Provider<RepositorySource> modelProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public TrackListPresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.modelProvider = modelProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public TrackListPresenter<V> get() {
    // Both providers are asked on each call, so how they are bound decides whether presenters
    // share these objects.
    return new TrackListPresenter<V>(modelProvider.get(), disposablesProvider.get());
  }

  public static <V extends TrackListView> Factory<TrackListPresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new TrackListPresenterFactory<V>(modelProvider, disposablesProvider);
  }
}
