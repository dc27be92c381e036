package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FeedbackSubmitCallback;

import dagger.internal.Factory;

import h.b.u.a;

import javax.inject.Provider;

/**
 * Dagger factory for VehicleBindPresenter. Every get() produces a new presenter.
 */
public final class VehicleBindPresenterFactory<V extends FeedbackSubmitCallback> implements Factory<VehicleBindPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<a> schedulerProvider;

    public VehicleBindPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                       Provider<a> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public VehicleBindPresenter<V> get() {
        return new VehicleBindPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller.
     */
    public static <V extends FeedbackSubmitCallback> Factory<VehicleBindPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<a> schedulerProvider) {
        return new VehicleBindPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
