/*
 * Factory for ClearAccountPresenter. It keeps the two providers and builds a fresh presenter on
 * each get(); memoization comes from the DoubleCheck wrapper in SettingsComponent, not from this
 * class.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.RefreshView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ClearAccountPresenterFactory<V extends RefreshView> implements Factory<ClearAccountPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public ClearAccountPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends RefreshView> Factory<ClearAccountPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new ClearAccountPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    /**
     * Resolves both providers only now. When wired by SettingsComponent, a null repository from
     * the app component surfaces here as a NullPointerException.
     */
    @Override
    public ClearAccountPresenter<V> get() {
        return new ClearAccountPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}
