/*
 * Dagger factory that builds a BleKeyPresenter from three providers: repository, disposables and
 * key controller. Each get() asks every provider for a value and returns a new presenter, so
 * nothing is cached here; whether the values are shared depends on the providers themselves.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.SwitchCallback;
import app.vehicle.key.KeyController;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BleKeyPresenterFactory<V extends SwitchCallback> implements Factory<BleKeyPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public final Provider<KeyController> bleKeyManagerProvider;

    public BleKeyPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                  Provider<CompositeDisposable> disposablesProvider,
                                  Provider<KeyController> bleKeyManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
        this.bleKeyManagerProvider = bleKeyManagerProvider;
    }

    @Override
    public BleKeyPresenter<V> get() {
        // Provider values must follow the constructor's order: repository, disposables, then key
        // controller.
        return new BleKeyPresenter<V>(repositoryProvider.get(), disposablesProvider.get(),
                bleKeyManagerProvider.get());
    }

    /**
     * Static helper that wraps the three providers in a new factory for the caller's view type V.
     */
    public static <V extends SwitchCallback> Factory<BleKeyPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider,
            Provider<KeyController> bleKeyManagerProvider) {
        return new BleKeyPresenterFactory<V>(repositoryProvider, disposablesProvider,
                bleKeyManagerProvider);
    }
}
