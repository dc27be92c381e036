/*
 * Builds the home screen's presenter and injects it into a HomeFragment. Builder requires an
 * AppComponent and creates a HomeModule if none is set. build passes both to the constructor,
 * where initialize wires the providers. Four of them read shared objects from AppComponent with
 * null checks. One takes a CompositeDisposable from HomeModule. The presenter provider combines
 * all five. inject passes that presenter through HomeModule.providePresenter and stores it in the
 * fragment's presenter field.
 */
package app.main.di;

import com.google.gson.Gson;
import com.galrato.module.main.ui.HomeFragment;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import app.home.di.HomeFragment_MembersInjector;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomePresenterFactory;
import app.main.contract.HomePresenterContract;
import app.main.contract.VehicleView;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;
import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  public Provider<RepositorySource> repositorySourceProvider;

  public Provider<CompositeDisposable> compositeDisposableProvider;

  public Provider<NettyConnectManager> nettyConnectManagerProvider;

  public Provider<KeyController> keyControllerProvider;

  public Provider<Gson> gsonProvider;

  public Provider<HomePresenter<VehicleView>> presenterProvider;

  public HomeModule homeModule;

  public DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter provider depends on the five providers before it, so they must be assigned
   * first.
   */
  public final void initialize(final Builder builder) {

    this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);

    this.compositeDisposableProvider = HomeModule_ProvideCompositeDisposableFactory.create(builder.homeModule);

    this.nettyConnectManagerProvider = new NettyConnectManagerProvider(builder.appComponent);

    this.keyControllerProvider = new KeyControllerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    // DoubleCheck memoizes the presenter factory: the first get creates the presenter, and every
    // later call on this component returns that same instance, so each fragment injected by one
    // component shares it.
    this.presenterProvider = DoubleCheck.provider(HomePresenterFactory.create(repositorySourceProvider, compositeDisposableProvider, nettyConnectManagerProvider, keyControllerProvider, gsonProvider));

    // The module is kept because getPresenter calls providePresenter on it at every injection.
    this.homeModule = builder.homeModule;
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  public final HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  public final HomePresenterContract<VehicleView> getPresenter() {
    // A null result from providePresenter fails here with a NullPointerException carrying this
    // message instead of reaching the fragment.
    return Preconditions.checkNotNull(
        homeModule.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    public HomeModule homeModule;

    public AppComponent appComponent;

    public Builder() {}

    public HomeComponent build() {
      // Leaving out the module is allowed because a default one is created, but a missing
      // AppComponent stops the build with an IllegalStateException naming that type.
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null argument is rejected at once by checkNotNull, so build never sees an explicitly
      // nulled field.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get asks the AppComponent anew and throws if it returns null. Whether the same object
   * comes back each time is up to AppComponent. The three providers below work the same way.
   */
  public static class RepositorySourceProvider implements Provider<RepositorySource> {
    public final AppComponent appComponent;

    public RepositorySourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositorySource get() {
      return Preconditions.checkNotNull(
          appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class NettyConnectManagerProvider implements Provider<NettyConnectManager> {
    public final AppComponent appComponent;

    public NettyConnectManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NettyConnectManager get() {
      return Preconditions.checkNotNull(
          appComponent.getNettyConnectManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class KeyControllerProvider implements Provider<KeyController> {
    public final AppComponent appComponent;

    public KeyControllerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeyController get() {
      return Preconditions.checkNotNull(
          appComponent.getKeyController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
