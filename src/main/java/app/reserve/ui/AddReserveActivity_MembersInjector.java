package app.reserve.ui;

import com.galrato.module.control.ui.reserve.AddReserveActivity;

import app.core.module.control.contract.AddAcTaskView;
import app.core.module.control.contract.AddReserveContractView;

import dagger.MembersInjector;

public final class AddReserveActivity_MembersInjector 
implements MembersInjector<AddReserveActivity> {

	  public static void injectPresenter(
	      AddReserveActivity instance,
	      AddAcTaskView<AddReserveContractView> presenter) {
	    instance.presenter = presenter;
	  }
	}
