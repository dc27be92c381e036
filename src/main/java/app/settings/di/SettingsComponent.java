/*
 * Wires the settings screens to their presenters. The builder collects a PresenterModule,
 * defaulted when absent, and an AppComponent, which is required. The constructor runs initialize,
 * which builds a repository provider over the app component, a disposables provider from the
 * module, and eleven memoized presenter providers that each receive those two. When a screen calls
 * its inject method, the matching attach method fetches the memoized presenter and passes it
 * through a module adapter method to get the view-contract type the activity expects. It then
 * rejects a null result and hands the presenter to that screen's injector.
 */
package app.settings.di;

import com.galrato.module.settings.ui.address.AddressSetActivity;
import com.galrato.module.settings.ui.message.BatteryRemindActivity;
import com.galrato.module.settings.ui.message.MessageSetActivity;
import com.galrato.module.settings.ui.security.ClearAccountActivity;
import com.galrato.module.settings.ui.security.device.DeviceManageActivity;
import com.galrato.module.settings.ui.security.password.ControlProtectActivity;
import com.galrato.module.settings.ui.security.password.ControlPwdSetActivity;
import com.galrato.module.settings.ui.security.password.ForgetControlPwdActivity;
import com.galrato.module.settings.ui.security.password.ForgetLoginPwdActivity;
import com.galrato.module.settings.ui.security.password.LoginPwdSetActivity;
import com.galrato.module.settings.ui.security.password.PrivacyProtectActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import app.presenter.view.BaseView;
import app.presenter.view.CollectView;
import app.presenter.view.ChangeView;
import app.presenter.view.ControlView;
import app.presenter.view.ExportView;
import app.presenter.view.LoadableView;
import app.presenter.view.LocationView;
import app.presenter.view.LockView;
import app.presenter.view.LoginDeviceView;
import app.presenter.view.MessageView;
import app.presenter.view.NotifyView;
import app.presenter.view.PasswordCheckView;
import app.presenter.view.PasswordView;
import app.presenter.view.ProtectView;
import app.presenter.view.RefreshView;
import app.presenter.view.ReportView;
import app.presenter.view.SwitchView;
import app.presenter.view.TripView;
import app.presenter.view.VerifyCheckView;
import app.presenter.view.VerifyView;
import app.presenter.view.AlarmView;
import app.presenter.view.ClearAccountContract;
import app.settings.presenter.AddressPresenter;
import app.settings.presenter.AddressPresenterFactory;
import app.settings.presenter.BatteryRemindPresenter;
import app.settings.presenter.BatteryRemindPresenterFactory;
import app.settings.presenter.ClearAccountPresenter;
import app.settings.presenter.ClearAccountPresenterFactory;
import app.settings.presenter.ControlProtectPresenter;
import app.settings.presenter.ControlProtectPresenterFactory;
import app.settings.presenter.ControlPwdSetPresenter;
import app.settings.presenter.ControlPwdSetPresenterFactory;
import app.settings.presenter.ControlPwdPresenter;
import app.settings.presenter.ControlPwdPresenterProvider;
import app.settings.presenter.ControlPwdProvider;
import app.settings.presenter.DeviceManagePresenter;
import app.settings.presenter.NoticeSwitchPresenter;
import app.settings.presenter.NoticeSwitchPresenterProvider;
import app.settings.presenter.ResetPwdPresenter;
import app.settings.presenter.ResetPwdPresenterProvider;
import app.settings.presenter.SetPwdPresenter;
import app.settings.presenter.SetPwdPresenterProvider;
import app.settings.presenter.TrajectoryPresenter;
import app.settings.presenter.TrajectoryPresenterProvider;
import settings.injection.address.AddressSetActivityInjector;
import settings.injection.message.BatteryRemindActivityInjector;
import settings.injection.message.MessageSetActivityInjector;
import app.module.settings.ui.security.ClearAccountInjector;
import app.module.settings.ui.security.device.DeviceManageInjector;
import app.module.settings.ui.security.password.ControlProtectInjector;
import app.module.settings.ui.security.password.ControlPwdSetInjector;
import app.module.settings.ui.security.password.ForgetControlPwdInjector;
import app.module.settings.ui.security.password.ForgetLoginPwdInjector;
import app.module.settings.ui.security.password.LoginPwdSetInjector;
import app.module.settings.ui.security.password.PrivacyProtectInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Dagger-style component that builds one presenter per settings screen and injects it into that
 * screen's activity. Every presenter shares the same repository provider and disposables provider.
 */
public final class SettingsComponent implements SettingsInjector {
    /**
     * Supplies the app component's repository to the presenter factories; assigned at the start of
     * initialize because each factory stores this reference when it is created.
     */
    public Provider<RepositorySource> repositorySourceProvider;
    /**
     * Disposables source handed to every presenter; created from the presenter module in initialize.
     */
    public Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Presenter providers, one per settings screen, each wrapped by DoubleCheck. The first get()
     * builds the presenter, and later calls return that same instance for this component's
     * lifetime, so re-injecting a screen reuses its presenter. Field names follow the screen, not
     * the presenter class they hold.
     */
    public Provider<SetPwdPresenter<VerifyCheckView>> forgetLoginPwdProvider;
    public Provider<ResetPwdPresenter<BaseView>> loginPwdSetProvider;
    public Provider<ControlPwdSetPresenter<ReportView>> controlPwdSetProvider;
    public Provider<ControlPwdPresenter<PasswordCheckView>> forgetControlPwdProvider;
    public Provider<ControlProtectPresenter<TripView>> controlProtectProvider;
    public Provider<TrajectoryPresenter<NotifyView>> privacyProtectProvider;
    public Provider<DeviceManagePresenter<LoginDeviceView>> deviceManageProvider;
    public Provider<NoticeSwitchPresenter<ExportView>> messageSetProvider;
    public Provider<BatteryRemindPresenter<ProtectView>> batteryRemindProvider;
    public Provider<AddressPresenter<CollectView>> addressSetProvider;
    public Provider<ClearAccountPresenter<RefreshView>> clearAccountProvider;
    /**
     * Adapter module whose provide methods turn a raw presenter into the view-contract type a
     * screen's injector takes; copied from the builder, which supplies a default instance when
     * none was set.
     */
    public PresenterModule module;

    /**
     * When created through build, both builder fields are non-null by the time initialize reads
     * them.
     */
    public SettingsComponent(SettingsComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Starting point for callers: dependencies(...) must be set before build(), or build throws
     * IllegalStateException.
     */
    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    /**
     * Order matters here: the repository and disposables providers are assigned before any
     * presenter factory is created, because create() only stores the provider references it is
     * given. A factory created before them would hold null and fail on its first get(). The module
     * field is read only later by the presenter accessor methods, so its position among these
     * steps does not matter.
     */
    public final void initialize(SettingsComponentBuilder builder) {
        // Wraps the app component so getRepository() is called only when a factory asks for a
        // repository, not during initialize.
        this.repositorySourceProvider = new RepositorySourceProvider(builder.appDependencies);
        // Built from the same module instance that is later stored in the module field.
        this.compositeDisposableProvider = PresenterModule_ProvideCompositeDisposableFactory.create(builder.settingsModule);
        // DoubleCheck.provider memoizes with double-checked locking: the wrapped factory's get()
        // runs once, on the first request. The repository and disposables are pulled at that
        // moment and kept by the presenter from then on. The ten providers below are built the
        // same way.
        this.forgetLoginPwdProvider = DoubleCheck.provider(SetPwdPresenterProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.module = builder.settingsModule;
        this.loginPwdSetProvider = DoubleCheck.provider(ResetPwdPresenterProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.controlPwdSetProvider = DoubleCheck.provider(ControlPwdSetPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.forgetControlPwdProvider = DoubleCheck.provider(ControlPwdPresenterProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.controlProtectProvider = DoubleCheck.provider(ControlProtectPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.privacyProtectProvider = DoubleCheck.provider(TrajectoryPresenterProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.deviceManageProvider = DoubleCheck.provider(ControlPwdProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.messageSetProvider = DoubleCheck.provider(NoticeSwitchPresenterProvider.create(repositorySourceProvider, compositeDisposableProvider));
        this.batteryRemindProvider = DoubleCheck.provider(BatteryRemindPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.addressSetProvider = DoubleCheck.provider(AddressPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
        this.clearAccountProvider = DoubleCheck.provider(ClearAccountPresenterFactory.create(repositorySourceProvider, compositeDisposableProvider));
    }


    /**
     * Resolves the memoized presenter, then lets the module adapt it to the VerifyView contract
     * the screen's injector expects. A null from the module fails with NullPointerException
     * carrying the message instead of being injected. The other presenter accessors further down
     * follow this same pattern with their own adapter method.
     */
    public final VerifyView<VerifyCheckView> forgetLoginPwdPresenter() {
        return Preconditions.checkNotNull(module.provideVerifyView(this.forgetLoginPwdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Hands the activity its adapted presenter through that screen's injector and returns the same
     * activity so a caller can chain on it. The ten attach methods below repeat this for their own
     * screen and accessor.
     */
    public final ForgetLoginPwdActivity attachForgetLoginPwdActivity(ForgetLoginPwdActivity forgetLoginPwdActivity) {
        ForgetLoginPwdInjector.injectFields(forgetLoginPwdActivity, forgetLoginPwdPresenter());
        return forgetLoginPwdActivity;
    }

    public final LoginPwdSetActivity attachLoginPwdSetActivity(LoginPwdSetActivity loginPwdSetActivity) {
        LoginPwdSetInjector.injectFields(loginPwdSetActivity, loginPwdSetPresenter());
        return loginPwdSetActivity;
    }

    public final ControlPwdSetActivity attachControlPwdSetActivity(ControlPwdSetActivity controlPwdSetActivity) {
        ControlPwdSetInjector.injectFields(controlPwdSetActivity, controlPwdSetPresenter());
        return controlPwdSetActivity;
    }

    public final ForgetControlPwdActivity attachForgetControlPwdActivity(ForgetControlPwdActivity forgetControlPwdActivity) {
        ForgetControlPwdInjector.injectFields(forgetControlPwdActivity, forgetControlPwdPresenter());
        return forgetControlPwdActivity;
    }

    public final ControlProtectActivity attachControlProtectActivity(ControlProtectActivity controlProtectActivity) {
        ControlProtectInjector.injectFields(controlProtectActivity, controlProtectPresenter());
        return controlProtectActivity;
    }

    public final PrivacyProtectActivity attachPrivacyProtectActivity(PrivacyProtectActivity privacyProtectActivity) {
        PrivacyProtectInjector.injectFields(privacyProtectActivity, privacyProtectPresenter());
        return privacyProtectActivity;
    }

    public final DeviceManageActivity attachDeviceManageActivity(DeviceManageActivity deviceManageActivity) {
        DeviceManageInjector.injectFields(deviceManageActivity, deviceManagePresenter());
        return deviceManageActivity;
    }

    public final MessageSetActivity attachMessageSetActivity(MessageSetActivity messageSetActivity) {
        MessageSetActivityInjector.injectFields(messageSetActivity, messageSetPresenter());
        return messageSetActivity;
    }

    public final BatteryRemindActivity attachBatteryRemindActivity(BatteryRemindActivity batteryRemindActivity) {
        BatteryRemindActivityInjector.injectFields(batteryRemindActivity, batteryRemindPresenter());
        return batteryRemindActivity;
    }

    public final AddressSetActivity attachAddressSetActivity(AddressSetActivity addressSetActivity) {
        AddressSetActivityInjector.injectFields(addressSetActivity, addressPresenter());
        return addressSetActivity;
    }

    public final ClearAccountActivity attachClearAccountActivity(ClearAccountActivity clearAccountActivity) {
        ClearAccountInjector.injectFields(clearAccountActivity, clearAccountPresenter());
        return clearAccountActivity;
    }

    /**
     * Implementations of the SettingsInjector methods. Each one delegates to its attach method and
     * drops the returned activity, and the screen's presenter field is filled only once this has
     * run.
     */
    @Override
    public void injectForgetLoginPwd(ForgetLoginPwdActivity forgetLoginPwdActivity) {
        attachForgetLoginPwdActivity(forgetLoginPwdActivity);
    }

    @Override
    public void injectLoginPwdSet(LoginPwdSetActivity loginPwdSetActivity) {
        attachLoginPwdSetActivity(loginPwdSetActivity);
    }

    @Override
    public void injectControlPwdSet(ControlPwdSetActivity controlPwdSetActivity) {
        attachControlPwdSetActivity(controlPwdSetActivity);
    }

    @Override
    public void injectForgetControlPwd(ForgetControlPwdActivity forgetControlPwdActivity) {
        attachForgetControlPwdActivity(forgetControlPwdActivity);
    }

    @Override
    public void injectControlProtect(ControlProtectActivity controlProtectActivity) {
        attachControlProtectActivity(controlProtectActivity);
    }

    @Override
    public void injectPrivacyProtect(PrivacyProtectActivity privacyProtectActivity) {
        attachPrivacyProtectActivity(privacyProtectActivity);
    }

    @Override
    public void injectDeviceManage(DeviceManageActivity deviceManageActivity) {
        attachDeviceManageActivity(deviceManageActivity);
    }

    @Override
    public void injectMessageSet(MessageSetActivity messageSetActivity) {
        attachMessageSetActivity(messageSetActivity);
    }

    @Override
    public void injectBatteryRemind(BatteryRemindActivity batteryRemindActivity) {
        attachBatteryRemindActivity(batteryRemindActivity);
    }

    @Override
    public void injectAddressSet(AddressSetActivity addressSetActivity) {
        attachAddressSetActivity(addressSetActivity);
    }

    @Override
    public void injectClearAccount(ClearAccountActivity clearAccountActivity) {
        attachClearAccountActivity(clearAccountActivity);
    }

    /**
     * Address screen accessor: memoized AddressPresenter adapted by provideLoadableView, null
     * rejected as above.
     */
    public final LoadableView<CollectView> addressPresenter() {
        return Preconditions.checkNotNull(module.provideLoadableView(addressSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Clear-account accessor: the memoized presenter is adapted by provideRefreshView into the
     * ClearAccountContract type that ClearAccountInjector takes.
     */
    public final ClearAccountContract<RefreshView> clearAccountPresenter() {
        return Preconditions.checkNotNull(module.provideRefreshView(clearAccountProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final ChangeView<BaseView> loginPwdSetPresenter() {
        return Preconditions.checkNotNull(module.provideChangeView(loginPwdSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final MessageView<ReportView> controlPwdSetPresenter() {
        return Preconditions.checkNotNull(module.provideReportView(controlPwdSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final PasswordView<PasswordCheckView> forgetControlPwdPresenter() {
        return Preconditions.checkNotNull(module.providePasswordView(forgetControlPwdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final SwitchView<TripView> controlProtectPresenter() {
        return Preconditions.checkNotNull(module.provideSwitchView(controlProtectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final AlarmView<NotifyView> privacyProtectPresenter() {
        return Preconditions.checkNotNull(module.provideNotifyView(privacyProtectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final LockView<LoginDeviceView> deviceManagePresenter() {
        return Preconditions.checkNotNull(module.provideLoginDeviceView(deviceManageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public final LocationView<ExportView> messageSetPresenter() {
        return Preconditions.checkNotNull(module.provideLocationView(messageSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Battery-remind accessor: provideControlView adapts the memoized BatteryRemindPresenter; like
     * the others, it asks the provider again on each call but gets the same instance back.
     */
    public final ControlView<ProtectView> batteryRemindPresenter() {
        return Preconditions.checkNotNull(module.provideControlView(batteryRemindProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Adapts the app component's getRepository() into a Provider so factories can ask for it lazily.
     */
    public static class RepositorySourceProvider implements Provider<RepositorySource> {
        /**
         * App-level component that supplies the repository; stored as given, and the builder's
         * dependencies setter has already rejected null.
         */
        public final AppComponent dependencies;

        public RepositorySourceProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        /**
         * Calls getRepository() on every get(), with no caching here. In this component, each
         * memoized presenter factory triggers it once. A null repository from the app component
         * becomes a NullPointerException with the message below.
         */
        @Override
        public RepositorySource get() {
            return Preconditions.checkNotNull(dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * Collects the component's two inputs; setters return this for chaining. appDependencies is
     * mandatory and settingsModule is optional.
     */
    public static final class SettingsComponentBuilder {
        public PresenterModule settingsModule;
        public AppComponent appDependencies;

        public SettingsComponentBuilder() {
        }

        /**
         * Fills in the default module before checking the app component, so a missing module is
         * never an error. Only a missing app component throws IllegalStateException, whose message
         * names AppComponent's canonical class name. The declared return type is the interface,
         * not SettingsComponent.
         */
        public SettingsInjector build() {
            if (settingsModule == null) {
                this.settingsModule = new PresenterModule();
            }
            if (appDependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingsComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so build's default module applies only
         * when this setter was never called.
         */
        public SettingsComponentBuilder settingsModule(PresenterModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        /**
         * Required before build; null is rejected here with NullPointerException instead of
         * surfacing later as a missing dependency.
         */
        public SettingsComponentBuilder dependencies(AppComponent appComponent) {
            this.appDependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Alias of settingsModule(...): same null check, same field, returns this.
         */
        public SettingsComponentBuilder dependenciesOf(PresenterModule settingsModule) {
            return settingsModule(settingsModule);
        }
    }
}
