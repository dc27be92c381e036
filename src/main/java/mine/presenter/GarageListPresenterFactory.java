package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.GarageListCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provider that builds a new GarageListPresenter on every get() call, drawing each dependency from
 * its provider at that moment.
 */
public final class GarageListPresenterFactory<V extends GarageListCallback> implements Factory<GarageListPresenter<V>> {
  public final Provider<RepositorySource> contextProvider;

  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<KeyController> repositoryProvider;

  public GarageListPresenterFactory(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GarageListPresenter<V> get() {

    return new GarageListPresenter<>(contextProvider.get(), schedulerProvider.get(), repositoryProvider.get() );
  }

  /**
   * Static creator that returns the factory typed as its provider interface.
   */
  public static <V extends GarageListCallback> Factory <GarageListPresenter<V>> create(Provider<RepositorySource> contextProvider, Provider<CompositeDisposable> schedulerProvider, Provider<KeyController> repositoryProvider) {
    return new GarageListPresenterFactory<>(contextProvider, schedulerProvider, repositoryProvider);
  }
}
