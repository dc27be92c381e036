package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for a CalibrationView; calibrate uses the stored vin, calibrateWithVin the given one.
 */
public interface BleCalibrationPresenter<V extends CalibrationView> extends MvpPresenter<V> {

    void calibrate(int step);

    void calibrateWithVin(String vin, int step);

}
