/*
 * Runs a key calibration through the KeyController's key API and shows the result on the
 * calibration screen. The two entry points differ only in where the vin comes from. Both show a
 * working message first. When the callback arrives, they hide loading and then either advance a
 * step, or report the error and reset.
 */
package app.control.presenter;

import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.base.BasePresenter;
import presenter.view.BleCalibrationPresenter;
import presenter.view.CalibrationView;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyOperationCallback;
import io.reactivex.disposables.CompositeDisposable;

/**
 **Description 校准钥匙 P层
 */
public class CalibratePresenter<V extends CalibrationView> extends
    BasePresenter<V> implements BleCalibrationPresenter<V> {
  /**
   * The injected KeyController; its key API is fetched again through getKeyApi on each
   * calibration.
   */
  public KeyController carManager;

  public CalibratePresenter(RepositorySource repository, CompositeDisposable disposable,
      KeyController carController) {
    super(repository, disposable);
    this.carManager = carController;
  }

  @Override
  public void calibrateWithVin(String vin, int toCloud) {
    // This runs before the request starts, so the view must already be attached; only the
    // callbacks check isViewAttached.
    getView().showMessage(R.string.control_ble_calibrate_working);
    carManager.getKeyApi().calibrate(vin, toCloud,
        new KeyOperationCallback() {
          @Override
          public void onSuccess() {
            // The callback can arrive after the screen is gone, and this check keeps it from
            // calling a detached view.
            if (isViewAttached()) {
              getView().hideLoading();
              getView().onStepCompleted();
            }
          }

          @Override
          public void onFailure(String reason) {
            if (isViewAttached()) {
              getView().hideLoading();
              getView().onError(reason);
              // onCalibrationReset comes after onError, so the screen is told to reset only once
              // the reason has been shown.
              getView().onCalibrationReset();
            }
          }
        });
  }

  /**
   * Same flow as calibrateWithVin, but the vin comes from the repository instead of the caller.
   */
  @Override
  public void calibrate(int toKey) {
    getView().showMessage(R.string.control_ble_calibrate_working);
    carManager.getKeyApi().calibrate(getModel().getVin(), toKey,
        new KeyOperationCallback() {
          @Override
          public void onSuccess() {
            if (isViewAttached()) {
              getView().hideLoading();
              getView().onStepCompleted();
            }
          }

          @Override
          public void onFailure(String reason) {
            if (isViewAttached()) {
              getView().hideLoading();
              getView().onError(reason);
              getView().onCalibrationReset();
            }
          }
        });
  }
}
