package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.RefreshView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates a new presenter on every get(); sharing comes from the component's DoubleCheck.
 */
public final class ClearAccountPresenterFactory<V extends RefreshView> implements Factory<ClearAccountPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public ClearAccountPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static <V extends RefreshView> Factory<ClearAccountPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> schedulerProvider) {
        return new ClearAccountPresenterFactory<>(repositoryProvider, schedulerProvider);
    }

    @Override
    public ClearAccountPresenter<V> get() {
        // Providers are resolved each time get() is called.
        return new ClearAccountPresenter<>(repositoryProvider.get(), schedulerProvider.get());
    }
}
