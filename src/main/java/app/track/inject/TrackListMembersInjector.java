package app.track.inject;

import com.galrato.module.service.ui.track.TrackListActivity;

import service.view.FlowDetailView;
import service.view.TrackIdsView;

import g.b;

/**
 * Sets the track list activity's presenter field; a rename of mPresenter breaks this class.
 */
public final class TrackListMembersInjector implements b<TrackListActivity> {

    /**
     * Plain assignment, so injecting twice keeps only the last presenter and null passes through.
     */
    public static void injectTrackListActivity(TrackListActivity activity, TrackIdsView<FlowDetailView> presenter) {
        activity.mPresenter = presenter;
    }
}
