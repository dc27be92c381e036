package mine.injector.message;

import com.galrato.module.mine.ui.message.MessageActivity;

import app.mine.contract.MessageReadView;
import app.mine.contract.MessageUnreadCallback;

import g.b;

/**
 * Assigns the presenter field of MessageActivity; nothing else is set here.
 */
public final class MessageActivityInjector  implements b<MessageActivity> {

    public static void injectPresenter(MessageActivity instance, MessageReadView<MessageUnreadCallback> presenter) {
        instance.presenter = presenter;
    }
}
