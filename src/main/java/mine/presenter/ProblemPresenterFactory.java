package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.CommonProblemCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for ProblemPresenter. Every get() creates a fresh instance from the two
 * providers.
 */
public final class ProblemPresenterFactory<V extends CommonProblemCallback> implements Factory<ProblemPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public ProblemPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                   Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ProblemPresenter<V> get() {
        return new ProblemPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller's type argument.
     */
    public static <V extends CommonProblemCallback> Factory<ProblemPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new ProblemPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
