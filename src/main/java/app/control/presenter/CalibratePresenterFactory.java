/*
 * Creates CalibratePresenter instances from repository, disposable and key controller providers.
 * Each get builds a new presenter and calls all three providers at that moment. ControlComponent
 * wraps this factory in DoubleCheck, so there get runs at most once per component.
 */
package app.control.presenter;

import app.data.repository.RepositorySource;
import presenter.view.CalibrationView;
import app.vehicle.key.KeyController;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class CalibratePresenterFactory<V extends CalibrationView> implements
    Factory<CalibratePresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Passed as the third constructor argument, matching CalibratePresenter's KeyController
   * parameter.
   */
  public final Provider<KeyController> carManagerProvider;

  public CalibratePresenterFactory(Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<KeyController> carManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
    this.carManagerProvider = carManagerProvider;
  }

  public static <V extends CalibrationView> Factory<CalibratePresenter<V>> create(
      Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<KeyController> carManagerProvider) {
    return new CalibratePresenterFactory<V>(repositoryProvider, disposablesProvider,
        carManagerProvider);
  }

  /**
   * Nothing is cached here: two calls give two separate presenters.
   */
  @Override
  public CalibratePresenter<V> get() {
    return new CalibratePresenter<V>(
        repositoryProvider.get(),
        disposablesProvider.get(),
        carManagerProvider.get());
  }
}
