package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.TripView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates a new presenter on every get(); sharing comes from the component's DoubleCheck.
 */
public final class ControlProtectPresenterFactory<V extends TripView> implements Factory<ControlProtectPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public ControlProtectPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static <V extends TripView> Factory<ControlProtectPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> schedulerProvider) {
        return new ControlProtectPresenterFactory<>(repositoryProvider, schedulerProvider);
    }

    @Override
    public ControlProtectPresenter<V> get() {
        // Providers are resolved each time get() is called.
        return new ControlProtectPresenter<>(repositoryProvider.get(), schedulerProvider.get());
    }
}
