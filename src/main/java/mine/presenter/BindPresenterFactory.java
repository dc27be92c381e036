/*
 * Supplies BindPresenter instances from a repository provider and a disposables provider.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.BindVehicleCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for BindPresenter. Each get() builds a new presenter from the current
 * provider values, so instances are never shared between callers.
 */
public final class BindPresenterFactory<V extends BindVehicleCallback> implements Factory<BindPresenter<V>> {
    /**
     * Read on every get() and never cached here.
     */
    public final Provider<RepositorySource> repositoryProvider;

    /**
     * Each presenter gets whatever CompositeDisposable this provider returns, and its
     * subscriptions are added to that container.
     */
    public final Provider<CompositeDisposable> disposablesProvider;

    public BindPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public BindPresenter<V> get() {
        // The repository is requested before the disposables, matching the constructor order.
        return new BindPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static entry point used by generated wiring; V is fixed only by the caller's type argument.
     */
    public static <V extends BindVehicleCallback> Factory<BindPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        // Gives the same result as calling the constructor. The explicit type argument keeps V
        // tied to the caller's view type.
        return new BindPresenterFactory<V>(repositoryProvider,
                disposablesProvider);
    }
}
