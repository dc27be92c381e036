/*
 * Binds each concrete settings presenter to the presenter contract asked for elsewhere: every
 * provide method but the first receives a presenter already built and returns it unchanged, typed
 * as its interface. The first hands out a new CompositeDisposable on each call. Each presenter and
 * its contract share one view type, as AddressPresenter of CollectView becomes LoadableView of
 * CollectView.
 */
package app.settings.di;

import app.presenter.view.AlarmView;
import app.presenter.view.CollectView;
import app.presenter.view.ChangeView;
import app.presenter.view.BaseView;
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
import app.presenter.view.ClearAccountContract;
import app.settings.presenter.AddressPresenter;
import app.settings.presenter.BatteryRemindPresenter;
import app.settings.presenter.ClearAccountPresenter;
import app.settings.presenter.ControlProtectPresenter;
import app.settings.presenter.ControlPwdSetPresenter;
import app.settings.presenter.DeviceManagePresenter;
import app.settings.presenter.ControlPwdPresenter;
import app.settings.presenter.SetPwdPresenter;
import app.settings.presenter.ResetPwdPresenter;
import app.settings.presenter.NoticeSwitchPresenter;
import app.settings.presenter.TrajectoryPresenter;
import io.reactivex.disposables.CompositeDisposable;

public class PresenterModule {

    /**
     * Returns a new, empty CompositeDisposable on every call; this method keeps no reference to
     * it.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * This return compiles only because AddressPresenter of CollectView implements LoadableView of
     * CollectView; changing either generic argument breaks the binding.
     */
    public LoadableView<CollectView> provideLoadableView(AddressPresenter<CollectView> presenter) {
        return presenter;
    }

    public ControlView<ProtectView> provideControlView(BatteryRemindPresenter<ProtectView> presenter) {
        return presenter;
    }

    /**
     * Method and interface names differ: provideRefreshView returns ClearAccountContract of RefreshView.
     */
    public ClearAccountContract<RefreshView> provideRefreshView(ClearAccountPresenter<RefreshView> presenter) {
        return presenter;
    }

    public SwitchView<TripView> provideSwitchView(ControlProtectPresenter<TripView> presenter) {
        return presenter;
    }

    /**
     * The method name mentions ReportView, but the contract returned is MessageView, parameterized
     * by ReportView and backed by ControlPwdSetPresenter.
     */
    public MessageView<ReportView> provideReportView(ControlPwdSetPresenter<ReportView> presenter) {
        return presenter;
    }

    public LockView<LoginDeviceView> provideLoginDeviceView(DeviceManagePresenter<LoginDeviceView> presenter) {
        return presenter;
    }

    public PasswordView<PasswordCheckView> providePasswordView(ControlPwdPresenter<PasswordCheckView> presenter) {
        return presenter;
    }

    /**
     * Pairs SetPwdPresenter with VerifyView, whose resetLoginPassword takes the verify code before
     * the new password.
     */
    public VerifyView<VerifyCheckView> provideVerifyView(SetPwdPresenter<VerifyCheckView> presenter) {
        return presenter;
    }

    /**
     * ResetPwdPresenter is bound to ChangeView of BaseView, the contract for changing the login
     * password, not to VerifyView.
     */
    public ChangeView<BaseView> provideChangeView(ResetPwdPresenter<BaseView> presenter) {
        return presenter;
    }

    public LocationView<ExportView> provideLocationView(NoticeSwitchPresenter<ExportView> presenter) {
        return presenter;
    }

    /**
     * The method is named for NotifyView but returns the AlarmView contract, served by
     * TrajectoryPresenter.
     */
    public AlarmView<NotifyView> provideNotifyView(TrajectoryPresenter<NotifyView> presenter) {
        return presenter;
    }
}
