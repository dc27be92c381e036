package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.FeedbackCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for FeedbackListPresenter. Every get() builds a new presenter from the current
 * providers.
 */
public final class FeedbackListPresenterFactory<V extends FeedbackCallback> implements Factory<FeedbackListPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public FeedbackListPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                        Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public FeedbackListPresenter<V> get() {
        return new FeedbackListPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring. It returns a new factory around the providers.
     */
    public static <V extends FeedbackCallback> Factory<FeedbackListPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new FeedbackListPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
