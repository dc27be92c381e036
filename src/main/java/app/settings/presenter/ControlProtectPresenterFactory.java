/*
 * Factory for ControlProtectPresenter. It holds the repository and disposables providers, and each
 * get() builds a new presenter from their current values; SettingsComponent memoizes the result
 * with DoubleCheck.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.TripView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ControlProtectPresenterFactory<V extends TripView> implements Factory<ControlProtectPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public ControlProtectPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Called once from SettingsComponent.initialize; creating the factory does not touch either
     * provider.
     */
    public static <V extends TripView> Factory<ControlProtectPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new ControlProtectPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    @Override
    public ControlProtectPresenter<V> get() {
        return new ControlProtectPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}
