package mine.injector.bind;

import com.galrato.module.mine.ui.bind.BindActivity;

import app.mine.contract.ProblemCallback;
import app.mine.contract.ProblemView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the presenter field of BindActivity; nothing else is set here.
 */
public final class BindActivityInjector  implements MembersInjector<BindActivity> {
    public final Provider<ProblemView<ProblemCallback>> presenterProvider;

    public BindActivityInjector(Provider<ProblemView<ProblemCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindActivity> create(Provider<ProblemView<ProblemCallback>> presenterProvider) {
        return new BindActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BindActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(BindActivity instance, ProblemView<ProblemCallback> presenter) {
        instance.presenter = presenter;
    }
}
