package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for a CalibrationView; showMessage takes isReachable as an int.
 */
public interface BleCalibrationPresenter<V extends CalibrationView> extends MvpPresenter<V> {

    void setStatus(int status);

    void showMessage(String message, int isReachable);

}
