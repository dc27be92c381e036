/*
 * Declares one inject overload for each vehicle control screen. ControlComponent implements each
 * one by setting that screen's presenter.
 */
package app.control.di;

import com.galrato.module.control.ui.RemoteControlView;
import com.galrato.module.control.ui.ble.BleCalibrationActivity;
import com.galrato.module.control.ui.ble.BleControlView;
import com.galrato.module.control.ui.reserve.AddReserveActivity;
import com.galrato.module.control.ui.reserve.EditReserveActivity;
import com.galrato.module.control.ui.reserve.ReserveAcListActivity;

/**
 **Description 车控模块注入器
 */
public interface ControlInjector {

  /**
   * The overload is chosen by the argument's static type, so callers must pass the concrete screen
   * type.
   */
  public void inject(RemoteControlView fragment);

  public void inject(BleControlView fragment);

  public void inject(BleCalibrationActivity activity);

  public void inject(ReserveAcListActivity activity);

  public void inject(AddReserveActivity activity);

  public void inject(EditReserveActivity activity);
}
