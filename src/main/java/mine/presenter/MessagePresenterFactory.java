package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.MessageListCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for MessagePresenter. Every get() creates a new instance.
 */
public final class MessagePresenterFactory<V extends MessageListCallback> implements Factory<MessagePresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public MessagePresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                   Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MessagePresenter<V> get() {
        return new MessagePresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring, wrapping the given providers.
     */
    public static <V extends MessageListCallback> Factory<MessagePresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new MessagePresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
