package app.home.di;

import com.galrato.module.main.ui.HomeFragment;

import app.main.contract.HomeView;
import app.main.contract.VehicleView;

import g.b;

public final class HomeFragment_MembersInjector implements b<HomeFragment> {
  public static void injectPresenter(HomeFragment instance, HomeView<VehicleView> presenter) {
    // Assigns the presenter directly to the fragment's controller field, so the field must stay
    // visible to this package.
    instance.controller = presenter;
  }
}
