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

  public final Provider<CompositeDisposable> schedulerProvider;

  public TrackListPresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackListPresenter<V> get() {
    // Each get() builds a new TrackListPresenter, and a new GeocodeSearch is made in its
    // constructor.
    return new TrackListPresenter<V>(modelProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point; the generic view type is fixed only by the caller.
   */
  public static <V extends TrackListView> Factory<TrackListPresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> schedulerProvider) {
    return new TrackListPresenterFactory<V>(modelProvider, schedulerProvider);
  }
}
