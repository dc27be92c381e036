/*
 * Fills the presenter field of an AddFenceActivity: create wraps a provider, and injectMembers
 * pulls one FenceView of MapFenceView from it and passes it to the static setter.
 */
package app.fence.inject;

import com.galrato.module.service.ui.fence.AddFenceActivity;

import service.view.FenceView;
import service.view.MapFenceView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddFenceMembersInjector implements MembersInjector<AddFenceActivity> {
    public final Provider<FenceView<MapFenceView>> presenterProvider;

    public AddFenceMembersInjector(Provider<FenceView<MapFenceView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddFenceActivity> create(Provider<FenceView<MapFenceView>> presenterProvider) {
        return new AddFenceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddFenceActivity instance) {
        // Calls get on every injection, so whether the activity receives a fresh or a shared
        // presenter depends on how the provider is scoped.
        injectAddFenceActivity(instance, presenterProvider.get());
    }


    public static void injectAddFenceActivity(AddFenceActivity activity, FenceView<MapFenceView> presenter) {
        activity.presenter = presenter;
    }
}
