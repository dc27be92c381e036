/*
 * Dagger factory for ProblemPresenter. Each get() pulls fresh values from the repository and
 * disposables providers and returns a new presenter.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.CommonProblemCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProblemPresenterFactory<V extends CommonProblemCallback> implements Factory<ProblemPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public ProblemPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                   Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public ProblemPresenter<V> get() {
        // Argument order must match the constructor: repository, then disposables.
        return new ProblemPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static helper that returns a new factory over the two providers, typed for the caller's view
     * V.
     */
    public static <V extends CommonProblemCallback> Factory<ProblemPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new ProblemPresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}
