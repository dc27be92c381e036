/*
 * Gives a FeedbackFragment its file-submit presenter. create and the constructor only store the
 * provider; each injectMembers call takes one presenter from it and assigns it through
 * injectPresenter.
 */
package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.FeedbackFragment;

import app.mine.contract.FileSubmitCallback;
import app.mine.contract.FileSubmitView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackFragmentInjector implements MembersInjector<FeedbackFragment> {
    public final Provider<FileSubmitView<FileSubmitCallback>> presenterProvider;

    public FeedbackFragmentInjector(Provider<FileSubmitView<FileSubmitCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FeedbackFragment> create(Provider<FileSubmitView<FileSubmitCallback>> presenterProvider) {
        return new FeedbackFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FeedbackFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Also usable on its own with an existing presenter; there is no null check, so a null
     * presenter is stored as is.
     */
    public static void injectPresenter(FeedbackFragment instance, FileSubmitView<FileSubmitCallback> presenter) {
        instance.presenter = presenter;
    }
}
