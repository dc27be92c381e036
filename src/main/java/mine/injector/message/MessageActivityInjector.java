/*
 * Sets a MessageActivity's presenter to a message-read presenter typed with unread-message
 * callbacks. The injector keeps the provider from create, and injectMembers fetches one presenter
 * per call and passes it to injectPresenter.
 */
package mine.injector.message;

import com.galrato.module.mine.ui.message.MessageActivity;

import app.mine.contract.MessageReadView;
import app.mine.contract.MessageUnreadCallback;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageActivityInjector  implements MembersInjector<MessageActivity> {
    public final Provider<MessageReadView<MessageUnreadCallback>> presenterProvider;

    public MessageActivityInjector(Provider<MessageReadView<MessageUnreadCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageActivity> create(Provider<MessageReadView<MessageUnreadCallback>> presenterProvider) {
        return new MessageActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Public and static so the field can be set with a given presenter, bypassing the provider.
     */
    public static void injectPresenter(MessageActivity instance, MessageReadView<MessageUnreadCallback> presenter) {
        instance.presenter = presenter;
    }
}
