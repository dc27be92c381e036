package mine.injector.bind;

import com.galrato.module.mine.ui.bind.BindActivity;

import app.mine.contract.ProblemCallback;
import app.mine.contract.ProblemView;

import g.b;

/**
 * Assigns the presenter field of BindActivity; nothing else is set here.
 */
public final class BindActivityInjector  implements b<BindActivity> {

    public static void injectPresenter(BindActivity instance, ProblemView<ProblemCallback> presenter) {
        instance.presenter = presenter;
    }
}
