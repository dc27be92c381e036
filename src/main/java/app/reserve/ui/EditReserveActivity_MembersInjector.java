/*
 * Assigns the presenter field of an EditReserveActivity from a Provider, following Dagger's
 * MembersInjector contract, so a component can fill the field after the activity exists.
 */
package app.reserve.ui;

import com.galrato.module.control.ui.reserve.EditReserveActivity;

import presenter.view.AcTaskEditContract;
import presenter.view.AcTaskEditView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditReserveActivity_MembersInjector 
implements MembersInjector<EditReserveActivity> {
  public final Provider<AcTaskEditContract<AcTaskEditView>> presenterProvider;

  public EditReserveActivity_MembersInjector(Provider<AcTaskEditContract<AcTaskEditView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditReserveActivity> create(Provider<AcTaskEditContract<AcTaskEditView>> presenterProvider) {
    return new EditReserveActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditReserveActivity instance) {
    // Each call queries the provider again, so the provider's scoping decides whether activities
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }


	  /**
	   * Static so component code can assign the field directly. The presenter is stored without a
	   * null check.
	   */
	  public static void injectPresenter(
	      EditReserveActivity instance,
	      AcTaskEditContract<AcTaskEditView> presenter) {
	    instance.presenter = presenter;
	  }

	}
