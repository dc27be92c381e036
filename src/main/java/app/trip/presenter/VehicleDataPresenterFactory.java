/*
 * Dagger factory for VehicleDataPresenter. The static create method wraps the repository and
 * disposable providers in a new factory, and each get call builds a separate presenter from
 * whatever the providers return at that moment.
 */
package app.trip.presenter;

import app.data.repository.RepositorySource;
import service.view.TrafficDataView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * VehicleDataPresenter模块 构造类
 */
public final class VehicleDataPresenterFactory<V extends TrafficDataView> implements Factory<VehicleDataPresenter<V>> {
  public final Provider<RepositorySource> modelProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public VehicleDataPresenterFactory(Provider<RepositorySource> modelProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.modelProvider = modelProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public VehicleDataPresenter<V> get() {
    // How the providers are bound decides whether successive presenters share the repository and
    // container.
    return new VehicleDataPresenter<V>(modelProvider.get(), disposablesProvider.get());
  }

  public static <V extends TrafficDataView> Factory<VehicleDataPresenter<V>> create(
      Provider<RepositorySource> modelProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new VehicleDataPresenterFactory<V>(modelProvider, disposablesProvider);
  }
}
