package app.ble.ui;

import com.galrato.module.control.ui.ble.BleCalibrationActivity;

import app.core.module.control.contract.BleCalibrationPresenter;
import app.core.module.control.contract.CalibrationView;

import dagger.MembersInjector;

public final class BleCalibrationActivity_MembersInjector 
implements MembersInjector<BleCalibrationActivity> {

	  public static void injectPresenter(
	      BleCalibrationActivity instance,
	      BleCalibrationPresenter<CalibrationView> presenter) {
	    instance.presenter = presenter;
	  }

	}
