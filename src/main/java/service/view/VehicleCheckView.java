/*
 * Presenter contract for VehicleCheckActivity, bound to a VehicleCheckDataView.
 */
package service.view;

import app.base.MvpPresenter;

public interface VehicleCheckView<V extends VehicleCheckDataView> extends MvpPresenter<V> {
    void startCheck();
    void onCheckFinished();
}
