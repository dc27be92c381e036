/*
 * View callback over ApiCallback for device status: updateStatus passes five values at once in the
 * order scope, battery, locked, gyroscope, antitheft, while each other setter updates one value.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface ProtectView extends ApiCallback {

    void updateStatus(boolean scope, int battery, boolean locked, int gyroscope, boolean antitheft);

    void setMode(int mode);

    void setOnline(boolean online);

    void setBattery(int battery);

    void setLocked(boolean locked);

    void setSpeed(int speed);

    void setSignal(int signal);

    void setEnabledFlag(boolean onlineEnabled);
}
