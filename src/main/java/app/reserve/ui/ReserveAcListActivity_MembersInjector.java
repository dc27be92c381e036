/*
 * Assigns the presenter field of a ReserveAcListActivity from a Provider, following Dagger's
 * MembersInjector contract, so a component can fill the field after the activity has been created.
 */
package app.reserve.ui;

import com.galrato.module.control.ui.reserve.ReserveAcListActivity;

import presenter.view.ReservationContract;
import presenter.view.ReservationView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReserveAcListActivity_MembersInjector 
implements MembersInjector<ReserveAcListActivity> {
  public final Provider<ReservationContract<ReservationView>> presenterProvider;

  public ReserveAcListActivity_MembersInjector(Provider<ReservationContract<ReservationView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReserveAcListActivity> create(Provider<ReservationContract<ReservationView>> presenterProvider) {
    return new ReserveAcListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReserveAcListActivity instance) {
    // The provider is asked again on every call, so its scoping decides whether several activities
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }


	  /**
	   * Static so component code can assign the field without holding an injector. The presenter
	   * is stored as given, with no null check.
	   */
	  public static void injectPresenter(
	      ReserveAcListActivity instance,
	      ReservationContract<ReservationView> presenter) {
	    instance.presenter = presenter;
	  }

	}
