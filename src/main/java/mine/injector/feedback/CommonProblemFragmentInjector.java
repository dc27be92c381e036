/*
 * Injects a common-problem presenter into a CommonProblemFragment. The injector holds a provider
 * from construction; injectMembers calls its get method once and passes the returned presenter to
 * injectPresenter, which only assigns the fragment's presenter field.
 */
package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.CommonProblemFragment;

import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommonProblemFragmentInjector implements MembersInjector<CommonProblemFragment> {
    public final Provider<CommonProblemView<CommonProblemCallback>> presenterProvider;

    public CommonProblemFragmentInjector(Provider<CommonProblemView<CommonProblemCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommonProblemFragment> create(Provider<CommonProblemView<CommonProblemCallback>> presenterProvider) {
        return new CommonProblemFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommonProblemFragment instance) {
        // Must run before the fragment reads presenter, since nothing else in this class sets the
        // field.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(CommonProblemFragment instance, CommonProblemView<CommonProblemCallback> presenter) {
        instance.presenter = presenter;
    }
}
