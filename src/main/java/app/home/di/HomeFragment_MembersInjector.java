package app.home.di;

import com.galrato.module.main.ui.HomeFragment;

import app.main.contract.HomeView;
import app.main.contract.VehicleView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  public final Provider<HomeView<VehicleView>> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeView<VehicleView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeView<VehicleView>> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomeView<VehicleView> presenter) {
    // Assigns the presenter directly to the fragment's controller field, so the field must stay
    // visible to this package.
    instance.controller = presenter;
  }
}
