package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FeedbackSubmitCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for VehicleBindPresenter. Every get() produces a new presenter.
 */
public final class VehicleBindPresenterFactory<V extends FeedbackSubmitCallback> implements Factory<VehicleBindPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public VehicleBindPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                       Provider<CompositeDisposable> schedulerProvider) {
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
            Provider<CompositeDisposable> schedulerProvider) {
        return new VehicleBindPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
