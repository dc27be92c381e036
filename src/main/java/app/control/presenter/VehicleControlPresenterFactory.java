/*
 * Builds a new VehicleControlPresenter each time get() is called. It draws one instance from each
 * of five providers: repository, disposable container, Netty connection manager, key controller
 * and Gson. It passes them in the constructor's order. The fields keep providers rather than
 * values, so every get() asks them again. Whether presenters share those objects therefore depends
 * on how the providers are scoped. The static create() only wraps the constructor.
 */
package app.control.presenter;

import com.google.gson.Gson;

import app.data.repository.RepositorySource;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;
import presenter.view.RemoteControlStatusView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 创建 VehicleControlPresenter 的工场类。
 */
public final class VehicleControlPresenterFactory<V extends RemoteControlStatusView>
        implements Factory<VehicleControlPresenter<V>> {

    public final Provider<RepositorySource> repositoryProvider;
    public final Provider<CompositeDisposable> disposablesProvider;
    public final Provider<NettyConnectManager> nettyConnectManagerProvider;
    public final Provider<KeyController> vehicleManagerProvider;
    public final Provider<Gson> gsonProvider;

    public VehicleControlPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                          Provider<CompositeDisposable> disposablesProvider,
                                          Provider<NettyConnectManager> nettyConnectManagerProvider,
                                          Provider<KeyController> vehicleManagerProvider,
                                          Provider<Gson> gsonProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
        this.nettyConnectManagerProvider = nettyConnectManagerProvider;
        this.vehicleManagerProvider = vehicleManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static <V extends RemoteControlStatusView> Factory<VehicleControlPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider,
            Provider<NettyConnectManager> nettyConnectManagerProvider,
            Provider<KeyController> vehicleManagerProvider,
            Provider<Gson> gsonProvider) {
        return new VehicleControlPresenterFactory<>(
                repositoryProvider, disposablesProvider, nettyConnectManagerProvider,
                vehicleManagerProvider, gsonProvider);
    }

    @Override
    public VehicleControlPresenter<V> get() {
        // Argument order must match the presenter constructor exactly; because each position has a
        // distinct type, a swapped provider fails to compile rather than wiring the wrong object.
        return new VehicleControlPresenter<>(
                repositoryProvider.get(),
                disposablesProvider.get(),
                nettyConnectManagerProvider.get(),
                vehicleManagerProvider.get(),
                gsonProvider.get());
    }
}
