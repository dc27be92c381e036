/*
 * Dagger factory that produces DeviceManagePresenter instances for views extending
 * LoginDeviceView. Each get() reads one repository and one disposables container from its
 * providers and constructs a new presenter from them, so no presenter is shared between calls.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.LoginDeviceView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ControlPwdProvider<V extends LoginDeviceView> implements
        Factory<DeviceManagePresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;
    public final Provider<CompositeDisposable> disposablesProvider;

    public ControlPwdProvider(Provider<RepositorySource> repositorySourceProvider,
                              Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositorySourceProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Returns the factory typed as Factory, with V inferred from the call site.
     */
    public static <V extends LoginDeviceView> Factory<DeviceManagePresenter<V>> create(Provider<RepositorySource> repositorySourceProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new ControlPwdProvider<>(repositorySourceProvider, disposablesProvider);
    }

    @Override
    public DeviceManagePresenter<V> get() {
        // Both providers are queried on every call; nothing is cached in this factory.
        RepositorySource repository = this.repositoryProvider.get();
        CompositeDisposable disposables = this.disposablesProvider.get();
        return new DeviceManagePresenter<V>(repository, disposables);
    }
}
