/*
 * Presenter contract bound to a TripView, with boolean setters for door-lock and air-con password
 * use, checked state and permission, plus startLoading.
 */
package app.presenter.view;

import app.base.MvpPresenter;

public interface SwitchView<V extends TripView> extends MvpPresenter<V> {

    void setDoorLockPasswordEnabled(boolean enabled);

    void setCheckedState(boolean isChecked);

    void setAllowed(boolean accepted);

    void setAirConPasswordEnabled(boolean enabled);

    void startLoading();
}
