/*
 * Gives a MessagePageFragment its message-list presenter. A provider is stored when the injector
 * is created; injectMembers asks it for a presenter on every call and writes it into the fragment
 * through injectPresenter.
 */
package mine.injector.message;

import com.galrato.module.mine.ui.message.MessagePageFragment;

import app.mine.contract.MessageListCallback;
import app.mine.contract.MessageListView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessagePageFragmentInjector implements MembersInjector<MessagePageFragment> {
    public final Provider<MessageListView<MessageListCallback>> presenterProvider;

    public MessagePageFragmentInjector(Provider<MessageListView<MessageListCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessagePageFragment> create(Provider<MessageListView<MessageListCallback>> presenterProvider) {
        return new MessagePageFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessagePageFragment instance) {
        // Resolving here rather than in the constructor defers getting a presenter until a
        // fragment is injected.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(MessagePageFragment instance, MessageListView<MessageListCallback> presenter) {
        instance.presenter = presenter;
    }
}
