package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.presenter.view.ControlView;
import app.presenter.view.ProtectView;

import h.b.u.a;

/**
 * Presenter for battery reminder settings. Each change is sent to the server first, and the local
 * cache is updated only after the server accepts it.
 */
public class BatteryRemindPresenter<V extends ProtectView> extends BasePresenter<V>
        implements ControlView<V> {
    public BatteryRemindPresenter(RepositorySource repositoryCache, a schedulerProvider) {
        super(repositoryCache, schedulerProvider);
    }

    /**
     * Fills the view from cached values only; no network call is made.
     */
    @Override
    public void showFinished() {
        view().updateStatus(repository().isRechargeRemind(), repository().getRechargeValue(),
                repository().isLowBatteryRemind(), repository().getLowBatteryValue(),
                repository().isFixedBatteryRemind());
    }

    /**
     * On failure the view and the cache keep their previous switch state, and only the error is
     * shown.
     */
    @Override
    public void setSwitchState(boolean enabled) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryChargingNotice(enabled);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setOnline(enabled);
                    repository().setRechargeRemind(enabled);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    @Override
    public void setAlarmState(boolean enabled) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryLowNotice(enabled);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setLocked(enabled);
                    repository().setLowBatteryRemind(enabled);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * On failure the view is reset to the cached charging value, so the slider does not keep a
     * value the server rejected.
     */
    @Override
    public void setLevel(int value) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryChargingNoticeValue(value);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setSignal(value);
                    repository().setRechargeValue(value);
                }, exception -> {
                    HttpResultTransformers.handleError(view(), exception);
                    view().setSpeed(repository().getRechargeValue());
                }));
    }

    @Override
    public void setVisible(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryFixedNotice(checked);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setEnabledFlag(checked);
                    repository().setFixedBatteryRemind(checked);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * Mirrors setLevel for the low-battery threshold: on error the view falls back to the cached
     * low value.
     */
    @Override
    public void setProgress(int value) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryLowNoticeValue(value);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setMode(value);
                    repository().setLowBatteryValue(value);
                }, exception -> {
                    HttpResultTransformers.handleError(view(), exception);
                    view().setBattery(repository().getLowBatteryValue());
                }));
    }
}
