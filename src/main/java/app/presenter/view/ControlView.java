/*
 * Presenter contract bound to a ProtectView, with setters for level, switch, alarm, visibility and
 * progress plus a finished signal.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface ControlView<V extends ProtectView> extends MvpPresenter<V> {

    void setLevel(int radius);

    void setSwitchState(boolean isChecked);

    void setAlarmState(boolean isAlarmed);

    void setVisible(boolean visible);

    void setProgress(int progress);

    void showFinished();
}
