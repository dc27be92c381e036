package app.control.presenter;

import com.google.gson.Gson;

import app.data.repository.RepositorySource;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;
import app.vehicle.module.control.contract.RemoteControlStatusView;

import g.c.b;

import j.a.a;

/**
 * 创建 VehicleControlPresenter 的工场类。
 */
public final class VehicleControlPresenterFactory<V extends RemoteControlStatusView>
        implements b<VehicleControlPresenter<V>> {

    public final a<RepositorySource> dataProvider;
    public final a<h.b.u.a> disposablesProvider;
    public final a<NettyConnectManager> repositoryProvider;
    public final a<KeyController> vehicleManagerProvider;
    public final a<Gson> gsonProvider;

    /**
     * Only keeps the providers; nothing is fetched until get() runs.
     */
    public VehicleControlPresenterFactory(a<RepositorySource> provider,
                                          a<h.b.u.a> disposablesProvider,
                                          a<NettyConnectManager> repositoryProvider,
                                          a<KeyController> vehicleManagerProvider,
                                          a<Gson> gsonProvider) {
        this.dataProvider = provider;
        this.disposablesProvider = disposablesProvider;
        this.repositoryProvider = repositoryProvider;
        this.vehicleManagerProvider = vehicleManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static <V extends RemoteControlStatusView> b<VehicleControlPresenter<V>> create(
            a<RepositorySource> dataProvider,
            a<h.b.u.a> disposablesProvider,
            a<NettyConnectManager> repositoryProvider,
            a<KeyController> vehicleManagerProvider,
            a<Gson> gsonProvider) {
        return new VehicleControlPresenterFactory<>(
                dataProvider, disposablesProvider, repositoryProvider,
                vehicleManagerProvider, gsonProvider);
    }

    @Override
    public VehicleControlPresenter<V> get() {
        // Every call builds a new presenter with values pulled from all five providers at that
        // moment.
        return new VehicleControlPresenter<>(
                dataProvider.get(),
                disposablesProvider.get(),
                repositoryProvider.get(),
                vehicleManagerProvider.get(),
                gsonProvider.get());
    }
}
