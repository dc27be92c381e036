/*
 * Sets the paging presenter, typed with feedback callbacks, on a FeedbackHistoryFragment. The
 * provider given to create or the constructor is kept in a final field, and injectMembers pulls a
 * presenter from it per call and writes it through injectPresenter.
 */
package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.FeedbackHistoryFragment;

import app.mine.contract.FeedbackCallback;
import app.mine.contract.PagingView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackHistoryFragmentInjector implements MembersInjector<FeedbackHistoryFragment> {
    public final Provider<PagingView<FeedbackCallback>> presenterProvider;

    public FeedbackHistoryFragmentInjector(Provider<PagingView<FeedbackCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FeedbackHistoryFragment> create(Provider<PagingView<FeedbackCallback>> presenterProvider) {
        return new FeedbackHistoryFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FeedbackHistoryFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Replaces whatever the field held before.
     */
    public static void injectPresenter(FeedbackHistoryFragment instance, PagingView<FeedbackCallback> presenter) {
        instance.presenter = presenter;
    }
}
