/*
 * Assigns the presenter field of a BleCalibrationActivity from a Provider, following Dagger's
 * MembersInjector contract, so a component can fill the field after the activity has been created.
 */
package app.ble.ui;

import com.galrato.module.control.ui.ble.BleCalibrationActivity;

import presenter.view.BleCalibrationPresenter;
import presenter.view.CalibrationView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BleCalibrationActivity_MembersInjector 
implements MembersInjector<BleCalibrationActivity> {
  public final Provider<BleCalibrationPresenter<CalibrationView>> presenterProvider;

  public BleCalibrationActivity_MembersInjector(Provider<BleCalibrationPresenter<CalibrationView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BleCalibrationActivity> create(Provider<BleCalibrationPresenter<CalibrationView>> presenterProvider) {
    return new BleCalibrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BleCalibrationActivity instance) {
    // The provider is asked again on every call, so whether activities share one presenter or each
    // get a fresh one depends entirely on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }


	  /**
	   * Static so component code can assign the field directly without holding an injector
	   * instance. It writes the value as given, with no null check.
	   */
	  public static void injectPresenter(
	      BleCalibrationActivity instance,
	      BleCalibrationPresenter<CalibrationView> presenter) {
	    instance.presenter = presenter;
	  }

	}
