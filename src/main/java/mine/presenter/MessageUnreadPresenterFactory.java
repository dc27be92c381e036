/*
 * Supplies MessageUnreadPresenter instances from a repository provider and a disposables provider.
 */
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
    /**
     * Gives the model used for the unread query and for marking messages read.
     */
    public final Provider<RepositorySource> repositoryProvider;

    /**
     * Supplies the container that the presenter adds both message requests to.
     */
    public final Provider<CompositeDisposable> disposablesProvider;

    public MessageUnreadPresenterFactory(Provider<RepositorySource> repositoryProvider,
                                         Provider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public MessageUnreadPresenter<V> get() {
        // Both providers are read at this call rather than at construction, so each new presenter
        // gets their current values.
        return new MessageUnreadPresenter<V>(repositoryProvider.get(), disposablesProvider.get());
    }

    /**
     * Static creator used by generated wiring; V is fixed by the caller's type argument.
     */
    public static <V extends MessageUnreadCallback> Factory<MessageUnreadPresenter<V>> create(
            Provider<RepositorySource> repositoryProvider,
            Provider<CompositeDisposable> disposablesProvider) {
        // Wraps the providers without reading them.
        return new MessageUnreadPresenterFactory<V>(repositoryProvider, disposablesProvider);
    }
}
