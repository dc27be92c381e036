package mine.share.picker;

import com.galrato.module.mine.ui.share.ShareHistoryActivity;

import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;

import g.b;

/**
 * Writes the presenter field of the activity directly, so that field must stay accessible from
 * this package.
 */
public final class ShareHistoryMembersInjector implements b<ShareHistoryActivity> {

    public static void injectPresenter(ShareHistoryActivity instance, DigitalKeyView<DigitalKeyCallback> presenter) {
        instance.presenter = presenter;
    }
}
