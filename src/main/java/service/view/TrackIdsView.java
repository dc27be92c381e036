/*
 * Presenter contract bound to a FlowDetailView; it receives track ids as an int array.
 */
package service.view;

import app.base.MvpPresenter;

public interface TrackIdsView<V extends FlowDetailView> extends MvpPresenter<V> {
    void showTrackIds(int[] trackIds);
}
