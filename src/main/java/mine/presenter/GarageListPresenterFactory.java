/*
 * A factory that builds a new GarageListPresenter on every get() call. It draws a repository, a
 * CompositeDisposable and a KeyController from three providers each time, so the presenter's key
 * operations use whichever controller the provider returns then.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.mine.contract.GarageListCallback;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class GarageListPresenterFactory<V extends GarageListCallback> implements Factory<GarageListPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public final Provider<KeyController> keyControllerProvider;

  /**
   * Keeps the three providers without calling them. The argument order must match the one get()
   * relies on.
   */
  public GarageListPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider, Provider<KeyController> keyControllerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
    this.keyControllerProvider = keyControllerProvider;
  }

  @Override
  public GarageListPresenter<V> get() {

    return new GarageListPresenter<>(repositoryProvider.get(), disposablesProvider.get(), keyControllerProvider.get() );
  }

  /**
   * Wraps the providers in a new factory, and no instances are created until get().
   */
  public static <V extends GarageListCallback> Factory <GarageListPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider, Provider<KeyController> keyControllerProvider) {
    return new GarageListPresenterFactory<>(repositoryProvider, disposablesProvider, keyControllerProvider);
  }
}
