/*
 * Builds HomePresenter instances for Dagger, taking each dependency from its Provider when get()
 * is called. Each get() returns a new presenter; whether dependencies are shared depends on the
 * providers' scopes.
 */
package app.home.presenter;

import com.google.gson.Gson;

import app.data.repository.RepositorySource;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;
import app.main.contract.VehicleView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The caller of create chooses V, so one factory class serves any VehicleView type.
 */
public final class HomePresenterFactory<V extends VehicleView>
        implements Factory<HomePresenter<V>> {

    /**
     * Providers rather than values are held, so each get() fetches its dependencies at call time.
     */
    public final Provider<RepositorySource> modelProvider;
    public final Provider<CompositeDisposable> disposableProvider;
    public final Provider<NettyConnectManager> repositoryProvider;
    public final Provider<KeyController> controllerProvider;
    public final Provider<Gson> gsonProvider;

    public HomePresenterFactory(Provider<RepositorySource> modelProvider,
                                Provider<CompositeDisposable> disposableProvider,
                                Provider<NettyConnectManager> repositoryProvider,
                                Provider<KeyController> controllerProvider,
                                Provider<Gson> gsonProvider) {
        this.modelProvider = modelProvider;
        this.disposableProvider = disposableProvider;
        this.repositoryProvider = repositoryProvider;
        this.controllerProvider = controllerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public HomePresenter<V> get() {
        // Argument order matches the HomePresenter constructor: model, disposables, connection
        // manager, key controller, Gson.
        return new HomePresenter<V>(modelProvider.get(), disposableProvider.get(),
                repositoryProvider.get(), controllerProvider.get(), gsonProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, letting the type argument be inferred at
     * the call site.
     */
    public static <V extends VehicleView> Factory<HomePresenter<V>> create(
            Provider<RepositorySource> modelProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<NettyConnectManager> repositoryProvider,
            Provider<KeyController> controllerProvider,
            Provider<Gson> gsonProvider) {
        return new HomePresenterFactory<V>(modelProvider, disposableProvider, repositoryProvider,
                controllerProvider, gsonProvider);
    }
}
