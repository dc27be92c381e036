/*
 * Fills the presenter field of a TrackListActivity: create wraps a provider of TrackIdsView of
 * FlowDetailView, and injectMembers takes one presenter from it and passes it to the static
 * setter.
 */
package app.track.inject;

import com.galrato.module.service.ui.track.TrackListActivity;

import service.view.FlowDetailView;
import service.view.TrackIdsView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrackListMembersInjector implements MembersInjector<TrackListActivity> {
    /**
     * Public and final; set once in the constructor and read on every injectMembers call.
     */
    public final Provider<TrackIdsView<FlowDetailView>> presenterProvider;

    public TrackListMembersInjector(Provider<TrackIdsView<FlowDetailView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TrackListActivity> create(Provider<TrackIdsView<FlowDetailView>> presenterProvider) {
        return new TrackListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TrackListActivity instance) {
        injectTrackListActivity(instance, presenterProvider.get());
    }


    public static void injectTrackListActivity(TrackListActivity activity, TrackIdsView<FlowDetailView> presenter) {
        activity.presenter = presenter;
    }
}
