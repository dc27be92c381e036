package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.FeedbackHistoryFragment;

import app.mine.contract.FeedbackCallback;
import app.mine.contract.PagingView;

import g.b;

/**
 * Assigns the paging presenter field of FeedbackHistoryFragment; nothing else is set here.
 */
public final class FeedbackHistoryFragmentInjector implements b<FeedbackHistoryFragment> {

    public static void injectPresenter(FeedbackHistoryFragment instance, PagingView<FeedbackCallback> presenter) {
        instance.presenter = presenter;
    }
}
