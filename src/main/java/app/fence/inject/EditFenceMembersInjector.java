/*
 * Fills the presenter field of an EditFenceActivity: create wraps a provider, and injectMembers
 * pulls one FenceDetailView of FenceMapView from it and passes it to the static setter.
 */
package app.fence.inject;

import com.galrato.module.service.ui.fence.EditFenceActivity;

import service.view.FenceDetailView;
import service.view.FenceMapView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditFenceMembersInjector implements MembersInjector<EditFenceActivity> {
    public final Provider<FenceDetailView<FenceMapView>> presenterProvider;

    public EditFenceMembersInjector(Provider<FenceDetailView<FenceMapView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditFenceActivity> create(Provider<FenceDetailView<FenceMapView>> presenterProvider) {
        return new EditFenceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditFenceActivity instance) {
        injectEditFenceActivity(instance, presenterProvider.get());
    }


    /**
     * Public and static so a presenter already in hand can be assigned without a provider; it only
     * writes the field, so a null presenter is stored as is.
     */
    public static void injectEditFenceActivity(EditFenceActivity activity, FenceDetailView<FenceMapView> presenter) {
        activity.presenter = presenter;
    }
}
