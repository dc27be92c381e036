/*
 * Supplies FeedbackPresenter instances to Dagger. The two providers are held as public final
 * fields and read on each get(), not at construction.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FileSubmitCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for FeedbackPresenter. Every get() creates a new presenter from the repository
 * and disposables providers.
 */
public final class FeedbackPresenterFactory<V extends FileSubmitCallback> implements Factory<FeedbackPresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public FeedbackPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                    Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public FeedbackPresenter<V> get() {
        // Arguments follow the presenter constructor's order: repository, then disposables.
        return new FeedbackPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static helper that returns a new factory over the given providers, typed for the caller's
     * view V.
     */
    public static <V extends FileSubmitCallback> Factory<FeedbackPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new FeedbackPresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}
