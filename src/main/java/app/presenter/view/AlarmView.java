/*
 * Presenter contract bound to a NotifyView, with calls to load the track history setting and
 * switch it on or off.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface AlarmView<V extends NotifyView> extends MvpPresenter<V> {

    void loadTrackHistorySetting();

    void setTrackHistoryEnabled(boolean enabled);
}
