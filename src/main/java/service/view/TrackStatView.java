/*
 * Presenter contract for TrackPageFragment; both requests take a page index, page size, month and
 * year.
 */
package service.view;

import app.base.MvpPresenter;

public interface TrackStatView<V extends TrackListView> extends MvpPresenter<V> {
    void showTrackStat(int pageIndex, int pageSize, int month, int year);

    void showTrackCount(int pageIndex, int pageSize, int month, int year);
}
