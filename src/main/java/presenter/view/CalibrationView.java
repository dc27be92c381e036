package presenter.view;

import app.base.ApiCallback;

/**
 * Adds the step-completed and calibration-reset callbacks to ApiCallback.
 */
public interface CalibrationView extends ApiCallback {
    void onStepCompleted();
    void onCalibrationReset();

}
