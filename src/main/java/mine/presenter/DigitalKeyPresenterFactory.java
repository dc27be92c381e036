package mine.presenter;

import app.data.repository.RepositorySource;
import app.core.feature.mine.contract.DigitalKeyCallback;

import dagger.internal.Factory;

import h.b.u.a;

import javax.inject.Provider;

/**
 * Dagger factory for DigitalKeyPresenter. Each get() builds a new presenter from the current
 * provider values, so instances are never shared between callers.
 */
public final class DigitalKeyPresenterFactory<V extends DigitalKeyCallback> implements Factory<DigitalKeyPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<a> schedulerProvider;

    public DigitalKeyPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                      Provider<a> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public DigitalKeyPresenter<V> get() {
        return new DigitalKeyPresenter<>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static entry point used by generated wiring; V is fixed only by the caller's type argument.
     */
    public static <V extends DigitalKeyCallback> Factory<DigitalKeyPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<a> schedulerProvider) {
        return new DigitalKeyPresenterFactory<V>(apiServiceProvider,
                schedulerProvider);
    }
}
