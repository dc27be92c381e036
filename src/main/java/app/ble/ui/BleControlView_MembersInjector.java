/*
 * Assigns the presenter field of a BleControlView from a Provider, following Dagger's
 * MembersInjector contract, so a component can fill the field once the view exists.
 */
package app.ble.ui;

import com.galrato.module.control.ui.ble.BleControlView;

import presenter.view.BleControlContractView;
import presenter.view.BleControlPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BleControlView_MembersInjector 
implements MembersInjector<BleControlView> {
  public final Provider<BleControlPresenter<BleControlContractView>> presenterProvider;

  public BleControlView_MembersInjector(Provider<BleControlPresenter<BleControlContractView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BleControlView> create(Provider<BleControlPresenter<BleControlContractView>> presenterProvider) {
    return new BleControlView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BleControlView instance) {
    // Each call asks the provider again, so the provider's scoping decides whether several views
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }


	  /**
	   * Static so component code can assign the field without an injector instance. The presenter
	   * is stored as given, with no null check.
	   */
	  public static void injectPresenter(
	      BleControlView instance,
	      BleControlPresenter<BleControlContractView> presenter) {
	    instance.presenter = presenter;
	  }
	}
