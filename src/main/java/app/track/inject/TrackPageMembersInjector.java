package app.track.inject;

import com.galrato.module.service.ui.track.TrackPageFragment;

import service.view.TrackListView;
import service.view.TrackStatView;

import g.b;

/**
 * Injects into a fragment rather than an activity; the fragment field must accept TrackStatView of
 * TrackListView.
 */
public final class TrackPageMembersInjector implements b<TrackPageFragment> {

    /**
     * No null check; the fragment keeps whatever presenter is passed last.
     */
    public static void injectTrackPageFragment(TrackPageFragment fragment, TrackStatView<TrackListView> presenter) {
        fragment.mPresenter = presenter;
    }
}
