package mine.injector.feedback;

import com.galrato.module.mine.ui.feedback.CommonProblemFragment;

import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;

import g.b;

/**
 * Assigns the presenter field of CommonProblemFragment; nothing else is set here.
 */
public final class CommonProblemFragmentInjector implements b<CommonProblemFragment> {

    public static void injectPresenter(CommonProblemFragment instance, CommonProblemView<CommonProblemCallback> presenter) {
        instance.presenter = presenter;
    }
}
