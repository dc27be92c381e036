/*
 * View callback over ApiCallback that sets the track history switch and whether the notify option
 * is visible.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface NotifyView extends ApiCallback {

    void setTrackHistoryEnabled(boolean enabled);

    void setNotifyVisible(boolean jpush);
}
