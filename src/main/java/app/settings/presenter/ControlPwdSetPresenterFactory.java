/*
 * Factory for ControlPwdSetPresenter: it stores the two providers given to create and builds a new
 * presenter on each get(). The single-instance behaviour comes from SettingsComponent's
 * DoubleCheck wrapper.
 */
package app.settings.presenter;

import app.data.repository.RepositorySource;
import app.presenter.view.ReportView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ControlPwdSetPresenterFactory<V extends ReportView> implements Factory<ControlPwdSetPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public ControlPwdSetPresenterFactory(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends ReportView> Factory<ControlPwdSetPresenter<V>> create(Provider<RepositorySource> repositoryProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new ControlPwdSetPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    /**
     * Pulls the repository and disposables at this point, so they must be available by the time
     * the screen is injected.
     */
    @Override
    public ControlPwdSetPresenter<V> get() {
        return new ControlPwdSetPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}
