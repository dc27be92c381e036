package app.control.di;

import app.control.contract.AcTaskEditContract;
import app.control.contract.AcTaskEditView;
import app.control.contract.AddAcTaskView;
import app.control.contract.AddReserveContractView;
import app.control.contract.BleCalibrationPresenter;
import app.control.contract.BleControlContractView;
import app.control.contract.BleControlPresenter;
import app.control.contract.CalibrationView;
import app.control.contract.RemoteControlContract;
import app.control.contract.RemoteControlStatusView;
import app.control.contract.ReservationContract;
import app.control.contract.ReservationView;
import app.control.presenter.AcTaskEditPresenter;
import app.control.presenter.AddAcTaskPresenter;
import app.control.presenter.CalibratePresenter;
import app.control.presenter.CarStatusPresenter;
import app.control.presenter.ReservationPresenter;
import app.control.presenter.VehicleControlPresenter;

/**
 * Binds each concrete presenter to the contract its screen asks for, so screens depend only on the
 * contract type while the component builds the concrete class.
 */
public class ControlModule {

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
   * A new container is created on every call, so each presenter built from the disposables
   * provider gets its own instance rather than a shared one.
   */
  public h.b.u.a provideDisposables() {
    return new h.b.u.a();
  }
}
