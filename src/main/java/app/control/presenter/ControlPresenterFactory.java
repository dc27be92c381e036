/*
 * Builds a new AcTaskEditPresenter each time get() is called. It takes the repository and the
 * disposable container from its two providers at that moment. The static create() only wraps the
 * constructor and returns the result as a Factory.
 */
package app.control.presenter;

import app.data.repository.RepositorySource;
import presenter.view.AcTaskEditView;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 创建 AcTaskEditPresenter 的工场类。
 */
public final class ControlPresenterFactory<V extends AcTaskEditView> implements Factory<AcTaskEditPresenter<V>> {
    /**
     * The fields hold providers rather than values, so each get() asks both providers again;
     * whether presenters share a repository or disposable container depends on how those providers
     * are scoped.
     */
    public final Provider<RepositorySource> repositoryProvider;
    public final Provider<CompositeDisposable> disposablesProvider;

    public ControlPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                   Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static <V extends AcTaskEditView> Factory<AcTaskEditPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new ControlPresenterFactory<>(repositoryProvider, disposablesProvider);
    }

    @Override
    public AcTaskEditPresenter<V> get() {
        return new AcTaskEditPresenter<>(repositoryProvider.get(), disposablesProvider.get());
    }
}
