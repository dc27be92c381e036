package app.reserve.ui;

import com.galrato.module.control.ui.reserve.ReserveAcListActivity;

import app.core.module.control.contract.ReservationContract;
import app.core.module.control.contract.ReservationView;

import dagger.MembersInjector;

public final class ReserveAcListActivity_MembersInjector 
implements MembersInjector<ReserveAcListActivity> {

	  public static void injectPresenter(
	      ReserveAcListActivity instance,
	      ReservationContract<ReservationView> presenter) {
	    instance.presenter = presenter;
	  }

	}
