package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FileSubmitCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for FeedbackPresenter. Every get() creates a new presenter from the repository
 * and scheduler providers.
 */
public final class FeedbackPresenterFactory<V extends FileSubmitCallback> implements Factory<FeedbackPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public FeedbackPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                    Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public FeedbackPresenter<V> get() {
        return new FeedbackPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; it just wraps the given providers.
     */
    public static <V extends FileSubmitCallback> Factory<FeedbackPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new FeedbackPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
