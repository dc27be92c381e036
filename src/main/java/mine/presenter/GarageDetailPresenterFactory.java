/*
 * Wires GarageDetailPresenter to its model, its subscription container and its key controller.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.DeviceKeyCallback;
import app.vehicle.key.KeyController;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for GarageDetailPresenter. It resolves the repository, disposables and
 * KeyController providers on each get().
 */
public final class GarageDetailPresenterFactory<V extends DeviceKeyCallback> implements Factory<GarageDetailPresenter<V>> {
    /**
     * Gives the model used for the revoke update and for the digital key query.
     */
    public final Provider<RepositorySource> repositoryProvider;

    /**
     * Supplies the container that tracks the key-list query. The revoke update is not added to it.
     */
    public final Provider<CompositeDisposable> disposablesProvider;

    /**
     * Provides the KeyController that the presenter stores as bleKeyManager.
     */
    public final Provider<KeyController> bleKeyManagerProvider;

    public GarageDetailPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                        Provider<CompositeDisposable> disposablesProvider,
                                        Provider<KeyController> bleKeyManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
        this.bleKeyManagerProvider = bleKeyManagerProvider;
    }

    @Override
    public GarageDetailPresenter<V> get() {
        // Arguments are passed in constructor order: repository, then disposables, then the key
        // controller.
        return new GarageDetailPresenter<V>(repositoryProvider.get(), disposablesProvider.get(),
                bleKeyManagerProvider.get());
    }

    /**
     * Static creator used by generated wiring. It returns a new factory holding the three
     * providers.
     */
    public static <V extends DeviceKeyCallback> Factory<GarageDetailPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider,
            Provider<KeyController> bleKeyManagerProvider) {
        // The explicit V keeps the returned factory tied to the caller's view type.
        return new GarageDetailPresenterFactory<V>(repositoryProvider, disposablesProvider,
                bleKeyManagerProvider);
    }
}
