/*
 * Dagger factory for MessagePresenter. Each get() builds a new presenter from one repository value
 * and one disposables value.
 */
package mine.presenter;

import app.data.repository.RepositorySource;
import app.mine.contract.MessageListCallback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MessagePresenterFactory<V extends MessageListCallback> implements Factory<MessagePresenter<V>> {
    public final Provider<RepositorySource> repositoryProvider;

    public final Provider<CompositeDisposable> disposablesProvider;

    public MessagePresenterFactory(Provider<RepositorySource> repositoryProvider,
                                   Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public MessagePresenter<V> get() {
        // No instance is cached, so each call yields a separate presenter.
        return new MessagePresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static helper that wraps the two providers for the caller's view type V.
     */
    public static <V extends MessageListCallback> Factory<MessagePresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        return new MessagePresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}
