package mine.injector.bind;

import com.galrato.module.mine.ui.bind.FirstBindActivity;

import app.mine.contract.FeedbackSubmitCallback;
import app.mine.contract.FeedbackSubmitView;

import g.b;

/**
 * Assigns the presenter field of FirstBindActivity with a feedback-submit presenter; nothing else
 * is set.
 */
public final class FirstBindActivityInjector implements b<FirstBindActivity> {

    public static void injectPresenter(FirstBindActivity instance, FeedbackSubmitView<FeedbackSubmitCallback> presenter) {
        instance.presenter = presenter;
    }

}
