/*
 * Fills the presenter field of a TrackPageFragment rather than an activity: create wraps a
 * provider of TrackStatView of TrackListView, and injectMembers passes one presenter from it to
 * the static setter.
 */
package app.track.inject;

import com.galrato.module.service.ui.track.TrackPageFragment;

import service.view.TrackListView;
import service.view.TrackStatView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrackPageMembersInjector implements MembersInjector<TrackPageFragment> {
    public final Provider<TrackStatView<TrackListView>> presenterProvider;

    public TrackPageMembersInjector(Provider<TrackStatView<TrackListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TrackPageFragment> create(Provider<TrackStatView<TrackListView>> presenterProvider) {
        return new TrackPageMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TrackPageFragment instance) {
        // Asks the provider for a presenter on each call, so injecting the same fragment twice
        // calls get twice.
        injectTrackPageFragment(instance, presenterProvider.get());
    }


    public static void injectTrackPageFragment(TrackPageFragment fragment, TrackStatView<TrackListView> presenter) {
        fragment.presenter = presenter;
    }
}
