/*
 * Reads and writes the battery reminder settings. One method pushes the repository's cached values
 * to the view. Each setter sends a ReqModifyConfig carrying a single field, and only after the
 * request succeeds does it update the view and then the matching cached value, so the cache holds
 * confirmed state. The two numeric setters also restore the view from the cache on failure, while
 * the boolean setters leave the view as it is on error.
 */
package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.presenter.view.ControlView;
import app.presenter.view.ProtectView;

import io.reactivex.disposables.CompositeDisposable;

public class BatteryRemindPresenter<V extends ProtectView> extends BasePresenter<V>
        implements ControlView<V> {
    public BatteryRemindPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    /**
     * Reads five cached values in the order recharge flag, recharge value, low-battery flag,
     * low-battery value, fixed flag; updateStatus must take its arguments in this order.
     */
    @Override
    public void showFinished() {
        getView().updateStatus(getModel().isRechargeRemind(), getModel().getRechargeValue(),
                getModel().isLowBatteryRemind(), getModel().getLowBatteryValue(),
                getModel().isFixedBatteryRemind());
    }

    @Override
    public void setSwitchState(boolean enabled) {
        // Only the charging-notice field is set on this request; the success branch then updates
        // setOnline before the cached recharge flag.
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryChargingNotice(enabled);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setOnline(enabled);
                    getModel().setRechargeRemind(enabled);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    @Override
    public void setAlarmState(boolean enabled) {
        // Low-battery switch: same flow, with success reported through setLocked and cached by
        // setLowBatteryRemind.
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryLowNotice(enabled);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setLocked(enabled);
                    getModel().setLowBatteryRemind(enabled);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Example: the cached recharge value is 60 and the user picks 80. On success, the view gets
     * setSignal(80) and the cache becomes 80. On failure, the error is shown and setSpeed(60) puts
     * the view back to the cached 60, which is unchanged.
     */
    @Override
    public void setLevel(int value) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryChargingNoticeValue(value);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setSignal(value);
                    getModel().setRechargeValue(value);
                }, exception -> {
                    HttpResultTransformers.handleError(getView(), exception);
                    getView().setSpeed(getModel().getRechargeValue());
                }));
    }

    @Override
    public void setVisible(boolean checked) {
        // Fixed-battery switch: the request, setEnabledFlag and the cached fixed flag are updated
        // only on success.
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryFixedNotice(checked);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setEnabledFlag(checked);
                    getModel().setFixedBatteryRemind(checked);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Low-battery counterpart of setLevel: success calls setMode and caches the value, and failure
     * shows the error and resets the view through setBattery with the cached low-battery value.
     */
    @Override
    public void setProgress(int value) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setBatteryLowNoticeValue(value);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setMode(value);
                    getModel().setLowBatteryValue(value);
                }, exception -> {
                    HttpResultTransformers.handleError(getView(), exception);
                    getView().setBattery(getModel().getLowBatteryValue());
                }));
    }
}
