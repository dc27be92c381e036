package app.presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter contract whose view must be a NotifyView.
 */
public interface AlarmView<V extends NotifyView> extends MvpPresenter<V> {

    void resetAlarm();

    /**
     * The parameter is named serverPush.
     */
    void setAlarmEnabled(boolean serverPush);
}
