package app.reserve.ui;

import com.galrato.module.control.ui.reserve.EditReserveActivity;

import app.core.module.control.contract.AcTaskEditContract;
import app.core.module.control.contract.AcTaskEditView;

import dagger.MembersInjector;

public final class EditReserveActivity_MembersInjector 
implements MembersInjector<EditReserveActivity> {

	  public static void injectPresenter(
	      EditReserveActivity instance,
	      AcTaskEditContract<AcTaskEditView> presenter) {
	    instance.presenter = presenter;
	  }

	}
