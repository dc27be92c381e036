package mine.injector.profile;

import com.galrato.module.mine.ui.person.ProfileEditActivity;

import app.mine.contract.AvatarView;
import app.mine.contract.ProfileCallback;

import g.b;

/**
 * Assigns the presenter field of ProfileEditActivity; nothing else is set here.
 */
public final class ProfileEditActivityInjector implements b<ProfileEditActivity> {

    public static void injectPresenter(ProfileEditActivity instance, AvatarView<ProfileCallback> presenter) {
        instance.presenter = presenter;
    }
}
