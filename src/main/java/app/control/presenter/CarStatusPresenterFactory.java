/*
 * Creates CarStatusPresenter instances from four providers. Each get builds a new presenter and
 * calls every provider at that moment. ControlComponent wraps this factory in DoubleCheck, so
 * there get runs at most once per component.
 */
package app.control.presenter;

import app.data.repository.RepositorySource;
import presenter.view.BleControlContractView;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class CarStatusPresenterFactory<V extends BleControlContractView>
    implements Factory<CarStatusPresenter<V>> {
  public final Provider<RepositorySource> repositoryProvider;

  public final Provider<CompositeDisposable> disposablesProvider;

  public final Provider<KeyController> carManagerProvider;

  public final Provider<NettyConnectManager> connectManagerProvider;

  /**
   * The key controller comes before the Netty manager, the same order as in the CarStatusPresenter
   * constructor and in ControlComponent.initialize.
   */
  public CarStatusPresenterFactory(Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<KeyController> carManagerProvider,
      Provider<NettyConnectManager> connectManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposablesProvider = disposablesProvider;
    this.carManagerProvider = carManagerProvider;
    this.connectManagerProvider = connectManagerProvider;
  }

  public static <V extends BleControlContractView> Factory<CarStatusPresenter<V>> create(
      Provider<RepositorySource> repositoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<KeyController> carManagerProvider,
      Provider<NettyConnectManager> connectManagerProvider) {
    return new CarStatusPresenterFactory<V>(repositoryProvider, disposablesProvider,
        carManagerProvider, connectManagerProvider);
  }

  @Override
  public CarStatusPresenter<V> get() {
    // Passes the key controller third and the connection manager fourth, as CarStatusPresenter's
    // constructor expects.
    return new CarStatusPresenter<V>(
        repositoryProvider.get(),
        disposablesProvider.get(),
        carManagerProvider.get(),
        connectManagerProvider.get());
  }
}
