package mine.injector.about;

import com.galrato.module.mine.ui.about.AboutUsActivity;

import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;

import g.b;

/**
 * Assigns the presenter field of AboutUsActivity; nothing else is set here.
 */
public final class AboutUsActivityInjector implements b<AboutUsActivity> {

    /**
     * Stores the presenter directly on the activity field; the activity must not replace it
     * afterwards.
     */
    public static void injectPresenter(AboutUsActivity instance, VersionCheckView<VersionCheckCallback> presenter) {
        instance.presenter = presenter;
    }
}
