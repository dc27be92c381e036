package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.MessageUnreadCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory for MessageUnreadPresenter. Every get() builds a new presenter from the providers.
 */
public final class MessageUnreadPresenterFactory<V extends MessageUnreadCallback> implements Factory<MessageUnreadPresenter<V>> {
    public final Provider<RepositorySource> apiServiceProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public MessageUnreadPresenterFactory(Provider<RepositorySource> apiServiceProvider,
                                         Provider<CompositeDisposable> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MessageUnreadPresenter<V> get() {
        return new MessageUnreadPresenter<V>(apiServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller's type argument.
     */
    public static <V extends MessageUnreadCallback> Factory<MessageUnreadPresenter<V>> create(
            Provider<RepositorySource> apiServiceProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new MessageUnreadPresenterFactory<V>(apiServiceProvider, schedulerProvider);
    }
}
