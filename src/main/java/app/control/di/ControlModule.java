/*
 * Maps each concrete presenter to the contract interface its screen depends on, and supplies the
 * disposable container that presenters are built with. The six presenter methods return their
 * argument unchanged, so the mapping only widens the static type. ControlComponent calls them
 * after fetching the cached presenter.
 */
package app.control.di;

import presenter.view.AcTaskEditContract;
import presenter.view.AcTaskEditView;
import presenter.view.AddAcTaskView;
import presenter.view.AddReserveContractView;
import presenter.view.BleCalibrationPresenter;
import presenter.view.BleControlContractView;
import presenter.view.BleControlPresenter;
import presenter.view.CalibrationView;
import presenter.view.RemoteControlContract;
import presenter.view.RemoteControlStatusView;
import presenter.view.ReservationContract;
import presenter.view.ReservationView;
import app.control.presenter.AcTaskEditPresenter;
import app.control.presenter.AddAcTaskPresenter;
import app.control.presenter.CalibratePresenter;
import app.control.presenter.CarStatusPresenter;
import app.control.presenter.ReservationPresenter;
import app.control.presenter.VehicleControlPresenter;
import io.reactivex.disposables.CompositeDisposable;

public class ControlModule {

  /**
   * Returns the object it receives; a null argument comes back as null and is then rejected by the
   * component's null check.
   */
  public RemoteControlContract<RemoteControlStatusView> provideRemoteControlPresenter(
      VehicleControlPresenter<RemoteControlStatusView> presenter) {
    return presenter;
  }

  public BleControlPresenter<BleControlContractView> provideCarStatusPresenter(
      CarStatusPresenter<BleControlContractView> presenter) {
    return presenter;
  }

  public BleCalibrationPresenter<CalibrationView> provideCalibratePresenter(
      CalibratePresenter<CalibrationView> presenter) {
    return presenter;
  }

  public ReservationContract<ReservationView> provideReserveAcListPresenter(
      ReservationPresenter<ReservationView> presenter) {
    return presenter;
  }

  public AddAcTaskView<AddReserveContractView> provideAddAcTaskPresenter(
      AddAcTaskPresenter<AddReserveContractView> presenter) {
    return presenter;
  }

  public AcTaskEditContract<AcTaskEditView> provideAcTaskEditPresenter(
      AcTaskEditPresenter<AcTaskEditView> presenter) {
    return presenter;
  }

  /**
   * Returns a new CompositeDisposable on every call, so presenters share one only if the caller
   * reuses a single result.
   */
  public CompositeDisposable provideCompositeDisposable() {
    return new CompositeDisposable();
  }
}
