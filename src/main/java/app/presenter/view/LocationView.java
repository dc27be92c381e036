/*
 * Presenter contract bound to an ExportView: it loads notice switches, turns all notices on or
 * off, and sets track visibility and enablement.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface LocationView<V extends ExportView> extends MvpPresenter<V> {

    void setAllNoticesEnabled(boolean enabled);

    void loadNoticeSwitches();

    void setTrackVisible(boolean trackVisible);

    void setTrackEnabled(boolean trackEnabled);
}
