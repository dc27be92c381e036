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
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public BindPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public BindPresenter<V> get() {
        return new BindPresenter<>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static entry point used by generated wiring; V is fixed only by the caller's type argument.
     */
    public static <V extends BindVehicleCallback> Factory<BindPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new BindPresenterFactory<V>(apiServiceProvider,
                schedulerProvider);
    }
}
