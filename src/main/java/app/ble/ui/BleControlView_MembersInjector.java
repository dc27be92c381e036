package app.ble.ui;

import com.galrato.module.control.ui.ble.BleControlView;

import app.core.module.control.contract.BleControlContractView;
import app.core.module.control.contract.BleControlPresenter;

import dagger.MembersInjector;

public final class BleControlView_MembersInjector 
implements MembersInjector<BleControlView> {

	  public static void injectPresenter(
	      BleControlView instance,
	      BleControlPresenter<BleControlContractView> presenter) {
	    instance.presenter = presenter;
	  }
	}
