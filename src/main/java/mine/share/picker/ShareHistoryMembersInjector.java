/*
 * Injects a DigitalKeyView presenter into ShareHistoryActivity by writing its presenter field
 * directly. injectMembers asks the stored provider for a value on every call and passes it to the
 * static injectPresenter. injectPresenter can also be called on its own with a presenter already
 * in hand.
 */
package mine.share.picker;

import com.galrato.module.mine.ui.share.ShareHistoryActivity;

import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareHistoryMembersInjector implements MembersInjector<ShareHistoryActivity> {
    public final Provider<DigitalKeyView<DigitalKeyCallback>> presenterProvider;

    public ShareHistoryMembersInjector(Provider<DigitalKeyView<DigitalKeyCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShareHistoryActivity> create(Provider<DigitalKeyView<DigitalKeyCallback>> presenterProvider) {
        return new ShareHistoryMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShareHistoryActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(ShareHistoryActivity instance, DigitalKeyView<DigitalKeyCallback> presenter) {
        instance.presenter = presenter;
    }
}
