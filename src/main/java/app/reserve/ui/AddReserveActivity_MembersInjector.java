/*
 * Assigns the presenter field of an AddReserveActivity from a Provider, following Dagger's
 * MembersInjector contract. The presenter type here is AddAcTaskView parameterised by
 * AddReserveContractView.
 */
package app.reserve.ui;

import com.galrato.module.control.ui.reserve.AddReserveActivity;

import presenter.view.AddAcTaskView;
import presenter.view.AddReserveContractView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddReserveActivity_MembersInjector 
implements MembersInjector<AddReserveActivity> {
  public final Provider<AddAcTaskView<AddReserveContractView>> presenterProvider;

  public AddReserveActivity_MembersInjector(Provider<AddAcTaskView<AddReserveContractView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddReserveActivity> create(Provider<AddAcTaskView<AddReserveContractView>> presenterProvider) {
    return new AddReserveActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddReserveActivity instance) {
    // The provider is asked again on every call, so its scoping decides whether activities share
    // one presenter.
    injectPresenter(instance, presenterProvider.get());
  }


	  /**
	   * Static so component code can set the field without an injector instance. The presenter is
	   * stored as given, with no null check.
	   */
	  public static void injectPresenter(
	      AddReserveActivity instance,
	      AddAcTaskView<AddReserveContractView> presenter) {
	    instance.presenter = presenter;
	  }
	}
