package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.FeedbackFragment;

import app.mine.contract.FileSubmitCallback;
import app.mine.contract.FileSubmitView;

import g.b;

/**
 * Assigns the presenter field of FeedbackFragment; nothing else is set here.
 */
public final class FeedbackFragmentInjector implements b<FeedbackFragment> {

    public static void injectPresenter(FeedbackFragment instance, FileSubmitView<FileSubmitCallback> presenter) {
        instance.presenter = presenter;
    }
}
