/*
 * Injects an avatar presenter, typed with profile callbacks, into a ProfileEditActivity. The
 * provider kept from create is queried once per injectMembers call, and the resulting presenter is
 * assigned to the activity by injectPresenter.
 */
package mine.injector.profile;

import com.galrato.module.mine.ui.person.ProfileEditActivity;

import app.mine.contract.AvatarView;
import app.mine.contract.ProfileCallback;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileEditActivityInjector implements MembersInjector<ProfileEditActivity> {
    public final Provider<AvatarView<ProfileCallback>> presenterProvider;

    public ProfileEditActivityInjector(Provider<AvatarView<ProfileCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileEditActivity> create(Provider<AvatarView<ProfileCallback>> presenterProvider) {
        return new ProfileEditActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileEditActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Sets only the presenter field; nothing else on the activity changes.
     */
    public static void injectPresenter(ProfileEditActivity instance, AvatarView<ProfileCallback> presenter) {
        instance.presenter = presenter;
    }
}
