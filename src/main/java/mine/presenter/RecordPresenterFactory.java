package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.MessageUnreadCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for RecordPresenter. Every get() builds a new presenter from the providers.
 */
public final class RecordPresenterFactory<V extends MessageUnreadCallback> implements Factory<RecordPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public RecordPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                  Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public RecordPresenter<V> get() {
        return new RecordPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller's type argument.
     */
    public static <V extends MessageUnreadCallback> Factory<RecordPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new RecordPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
