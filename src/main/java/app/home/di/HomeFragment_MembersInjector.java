/*
 * Dagger members injector that sets HomeFragment's controller field to a presenter. injectMembers
 * asks the provider on every call, so whether fragments share one presenter depends on how that
 * provider caches. The static injectPresenter lets a component pass in a presenter it has already
 * built.
 */
package app.home.di;

import com.galrato.module.main.ui.HomeFragment;

import app.main.contract.HomePresenterContract;
import app.main.contract.VehicleView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  public final Provider<HomePresenterContract<VehicleView>> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenterContract<VehicleView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenterContract<VehicleView>> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomePresenterContract<VehicleView> presenter) {
    // Assigns the field directly, so it must be accessible from this package.
    instance.controller = presenter;
  }
}
