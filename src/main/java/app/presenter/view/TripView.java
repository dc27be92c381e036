/*
 * View callback over ApiCallback for trip settings: updateSettings passes four trip flags at once
 * in a fixed order, and each other setter changes one flag.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface TripView extends ApiCallback {

    void updateSettings(boolean tripLineOpened, boolean tripDotOpened, boolean tripAlarmOpened, boolean tripOpened);

    void setAirConProtect(boolean on);

    void setTripEnabled(boolean on);

    void setDoorLockProtect(boolean on);

    void setTripVisible(boolean on);
}
