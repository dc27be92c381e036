/*
 * Builds the vehicle control and timer-reservation presenters and places them into six screens. A
 * Builder collects an AppComponent and a ControlModule. initialize wraps four AppComponent getters
 * in small Provider classes, takes the disposable container from the module, and feeds these into
 * presenter factories wrapped in Dagger's DoubleCheck, so each presenter type is built at most
 * once per component instance. Each inject call goes through a get method. That method takes the
 * cached presenter, passes it through the matching ControlModule method to get its contract type,
 * and hands the result to the screen's members injector.
 */
package app.control.di;

import com.google.gson.Gson;
import com.galrato.module.control.ui.RemoteControlView;
import com.galrato.module.control.ui.ble.BleCalibrationActivity;
import com.galrato.module.control.ui.ble.BleControlView;
import com.galrato.module.control.ui.reserve.AddReserveActivity;
import com.galrato.module.control.ui.reserve.EditReserveActivity;
import com.galrato.module.control.ui.reserve.ReserveAcListActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import presenter.view.AcTaskEditContract;
import presenter.view.AcTaskEditView;
import presenter.view.AddAcTaskView;
import presenter.view.AddReserveContractView;
import presenter.view.BleCalibrationPresenter;
import presenter.view.BleControlContractView;
import presenter.view.BleControlPresenter;
import presenter.view.CalibrationView;
import presenter.view.RemoteControlContract;
import presenter.view.RemoteControlStatusView;
import presenter.view.ReservationContract;
import presenter.view.ReservationView;
import app.control.presenter.AcTaskEditPresenter;
import app.control.presenter.AddAcTaskPresenter;
import app.control.presenter.AddAcTaskPresenterFactory;
import app.control.presenter.CalibratePresenter;
import app.control.presenter.CalibratePresenterFactory;
import app.control.presenter.CarStatusPresenter;
import app.control.presenter.CarStatusPresenterFactory;
import app.control.presenter.ControlPresenterFactory;
import app.control.presenter.ReservationPresenter;
import app.control.presenter.ReservationPresenterFactory;
import app.control.presenter.VehicleControlPresenter;
import app.control.presenter.VehicleControlPresenterFactory;
import app.control.view.RemoteControlViewMembersInjector;
import app.ble.ui.BleCalibrationActivity_MembersInjector;
import app.ble.ui.BleControlView_MembersInjector;
import app.reserve.ui.AddReserveActivity_MembersInjector;
import app.reserve.ui.EditReserveActivity_MembersInjector;
import app.reserve.ui.ReserveAcListActivity_MembersInjector;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builder.build returns this class typed as ControlInjector, so outside callers reach it only
 * through the six inject overloads.
 */
public final class ControlComponent implements ControlInjector {
  /**
   * Wraps AppComponent.getRepository and is passed to all six presenter factories.
   */
  public Provider<RepositorySource> repositorySourceProvider;

  /**
   * Comes from the module's factory. Each presenter factory reads it once, when its memoized
   * provider first builds a presenter.
   */
  public Provider<CompositeDisposable> disposablesProvider;

  /**
   * The same module instance the Builder holds. The get methods use it to turn concrete presenters
   * into their contract types, so it must be set before any of them runs.
   */
  public ControlModule module;

  public Provider<NettyConnectManager> nettyConnectManagerProvider;

  public Provider<KeyController> keyControllerProvider;

  public Provider<Gson> gsonProvider;

  /**
   * Memoized with DoubleCheck: the first get builds the presenter and later calls return that same
   * instance, so every RemoteControlView injected by one component shares it.
   */
  public Provider<VehicleControlPresenter<RemoteControlStatusView>> remoteControlPresenterProvider;

  public Provider<CarStatusPresenter<BleControlContractView>> carStatusPresenterProvider;

  public Provider<CalibratePresenter<CalibrationView>> calibratePresenterProvider;

  public Provider<ReservationPresenter<ReservationView>> reserveAcListPresenterProvider;

  public Provider<AddAcTaskPresenter<AddReserveContractView>> addAcTaskPresenterProvider;

  public Provider<AcTaskEditPresenter<AcTaskEditView>> acTaskEditPresenterProvider;

  /**
   * Reads the cached presenter and passes it through the module. A null result throws
   * NullPointerException with the message below, so a null presenter never reaches the view.
   */
  public final RemoteControlContract<RemoteControlStatusView> getRemoteControlContract() {
    VehicleControlPresenter<RemoteControlStatusView> remoteControlStatusView = remoteControlPresenterProvider.get();
    return Preconditions.checkNotNull(module.provideRemoteControlPresenter(remoteControlStatusView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final BleControlPresenter<BleControlContractView> getBleControlPresenter() {
    CarStatusPresenter<BleControlContractView> bleControlContractView = carStatusPresenterProvider.get();
    return Preconditions.checkNotNull(module.provideCarStatusPresenter(bleControlContractView), "Cannot return null from a non-@Nullable @Provides method");
  }
  public final BleCalibrationPresenter<CalibrationView> getBleCalibrationPresenter() {
    CalibratePresenter<CalibrationView> calibrationView = calibratePresenterProvider.get();
    return Preconditions.checkNotNull(module.provideCalibratePresenter(calibrationView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final ReservationContract<ReservationView> getReservationContract() {
    ReservationPresenter<ReservationView> reservationView = reserveAcListPresenterProvider.get();
    return Preconditions.checkNotNull(module.provideReserveAcListPresenter(reservationView), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the AddAcTaskPresenter typed as its AddAcTaskView contract; the result is a presenter,
   * not a screen.
   */
  public final AddAcTaskView<AddReserveContractView> getAddAcTaskView() {
    AddAcTaskPresenter<AddReserveContractView> addReserveContractView = addAcTaskPresenterProvider.get();
    return Preconditions.checkNotNull(module.provideAddAcTaskPresenter(addReserveContractView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final AcTaskEditContract<AcTaskEditView> getAcTaskEditContract() {
    AcTaskEditPresenter<AcTaskEditView> acTaskEditView = acTaskEditPresenterProvider.get();
    return Preconditions.checkNotNull(module.provideAcTaskEditPresenter(acTaskEditView), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All wiring happens in the constructor, so the component is ready for inject as soon as build
   * returns.
   */
  public ControlComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory create call reads the provider fields as they stand at that
   * moment. The repository, disposable, Netty, key and Gson providers are therefore assigned
   * first; moving a factory line above them would pass it null.
   */
  public final void initialize(final Builder builder) {
    this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);

    this.disposablesProvider = ControlModule_ProvideCompositeDisposableFactory.create(builder.module);

    this.module = builder.module;

    this.nettyConnectManagerProvider = new NettyConnectManagerProvider(builder.appComponent);

    this.keyControllerProvider = new KeyControllerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    // The Gson provider is passed only to this factory.
    this.remoteControlPresenterProvider = DoubleCheck.provider(VehicleControlPresenterFactory.create(repositorySourceProvider, disposablesProvider, nettyConnectManagerProvider, keyControllerProvider, gsonProvider));

    // The key controller comes before the Netty manager, matching CarStatusPresenterFactory.create
    // and the CarStatusPresenter constructor.
    this.carStatusPresenterProvider = DoubleCheck.provider(CarStatusPresenterFactory.create(repositorySourceProvider, disposablesProvider, keyControllerProvider, nettyConnectManagerProvider));

    this.calibratePresenterProvider = DoubleCheck.provider(CalibratePresenterFactory.create(repositorySourceProvider, disposablesProvider, keyControllerProvider));

    this.reserveAcListPresenterProvider = DoubleCheck.provider(ReservationPresenterFactory.create(repositorySourceProvider, disposablesProvider));

    this.addAcTaskPresenterProvider = DoubleCheck.provider(AddAcTaskPresenterFactory.create(repositorySourceProvider, disposablesProvider));

    // The result is stored in the AcTaskEditPresenter provider field, so
    // ControlPresenterFactory.create must yield that presenter type.
    this.acTaskEditPresenterProvider = DoubleCheck.provider(ControlPresenterFactory.create(repositorySourceProvider, disposablesProvider));

  }

  /**
   * Sets the shared cached presenter on the view and returns the same instance it was given.
   */
  public final RemoteControlView injectRemoteControlView(RemoteControlView instance) {
    RemoteControlViewMembersInjector.injectPresenter(instance, getRemoteControlContract());
    return instance;
  }

  public final BleControlView injectBleControlView(BleControlView instance) {
    BleControlView_MembersInjector.injectPresenter(instance, getBleControlPresenter());
    return instance;
  }

  public final BleCalibrationActivity injectBleCalibrationActivity(BleCalibrationActivity instance) {
    BleCalibrationActivity_MembersInjector.injectPresenter(instance, getBleCalibrationPresenter());
    return instance;
  }

  public final ReserveAcListActivity injectReserveAcListActivity(ReserveAcListActivity instance) {
    ReserveAcListActivity_MembersInjector.injectPresenter(instance, getReservationContract());
    return instance;
  }

  public final AddReserveActivity injectAddReserveActivity(AddReserveActivity instance) {
    AddReserveActivity_MembersInjector.injectPresenter(instance, getAddAcTaskView());
    return instance;
  }

  public final EditReserveActivity injectEditReserveActivity(EditReserveActivity instance) {
    EditReserveActivity_MembersInjector.injectPresenter(instance, getAcTaskEditContract());
    return instance;
  }

  /**
   * Each inject overload only delegates to its matching inject method and drops the returned
   * instance.
   */
  @Override
  public void inject(RemoteControlView fragment) {
    injectRemoteControlView(fragment);
  }

  @Override
  public void inject(BleControlView fragment) {
    injectBleControlView(fragment);
  }

  @Override
  public void inject(BleCalibrationActivity activity) {
    injectBleCalibrationActivity(activity);
  }

  @Override
  public void inject(ReserveAcListActivity activity) {
    injectReserveAcListActivity(activity);
  }

  @Override
  public void inject(AddReserveActivity activity) {
    injectAddReserveActivity(activity);
  }

  @Override
  public void inject(EditReserveActivity activity) {
    injectEditReserveActivity(activity);
  }

  /**
   * Holds the two inputs: appComponent is required, and module is optional.
   */
  public static final class Builder {
    public AppComponent appComponent;

    public ControlModule module;

    public Builder() {
    }

    /**
     * Supplies a default ControlModule when none was set. It then fails with IllegalStateException
     * if setAppComponent was never called, so a component never holds a null AppComponent.
     */
    public ControlInjector build() {
      if (module == null) {
        this.module = new ControlModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ControlComponent(this);
    }

    /**
     * Sets the module; null is rejected right away.
     */
    public Builder setControlModule(ControlModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Null throws NullPointerException at once, so build's IllegalStateException can only come
     * from never calling this method.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Alias of setControlModule, with the same null check.
     */
    public Builder controlModule(ControlModule module) {
      return setControlModule(module);
    }
  }

  /**
   * get asks the AppComponent again on every call instead of caching, so any caching is left to
   * the AppComponent. A null result throws NullPointerException with the message below.
   */
  public static class RepositorySourceProvider implements Provider<RepositorySource> {
    public final AppComponent appComponent;

    public RepositorySourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositorySource get() {
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as RepositorySourceProvider, for the Netty connection manager.
   */
  public static class NettyConnectManagerProvider implements Provider<NettyConnectManager> {
    public final AppComponent appComponent;

    public NettyConnectManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NettyConnectManager get() {
      return Preconditions.checkNotNull(appComponent.getNettyConnectManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the KeyController.
   */
  public static class KeyControllerProvider implements Provider<KeyController> {
    public final AppComponent appComponent;

    public KeyControllerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeyController get() {
      return Preconditions.checkNotNull(appComponent.getKeyController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the shared Gson instance.
   */
  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
