package mine.injector.message;

import com.galrato.module.mine.ui.message.MessagePageFragment;

import app.mine.contract.MessageListCallback;
import app.mine.contract.MessageListView;

import g.b;

/**
 * Assigns the presenter field of MessagePageFragment; nothing else is set here.
 */
public final class MessagePageFragmentInjector implements b<MessagePageFragment> {

    public static void injectPresenter(MessagePageFragment instance, MessageListView<MessageListCallback> presenter) {
        instance.presenter = presenter;
    }
}
