package mine.injector.bind;

import com.galrato.module.mine.ui.bind.FirstBindActivity;

import app.mine.contract.FeedbackSubmitCallback;
import app.mine.contract.FeedbackSubmitView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the presenter field of FirstBindActivity with a feedback-submit presenter; nothing else
 * is set.
 */
public final class FirstBindActivityInjector implements MembersInjector<FirstBindActivity> {
    public final Provider<FeedbackSubmitView<FeedbackSubmitCallback>> presenterProvider;

    public FirstBindActivityInjector(Provider<FeedbackSubmitView<FeedbackSubmitCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FirstBindActivity> create(Provider<FeedbackSubmitView<FeedbackSubmitCallback>> presenterProvider) {
        return new FirstBindActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FirstBindActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(FirstBindActivity instance, FeedbackSubmitView<FeedbackSubmitCallback> presenter) {
        instance.presenter = presenter;
    }

}
