/*
 * Manages five notice flags cached in the model (start, off, recharge, low battery, fixed battery)
 * and one combined flag derived from them. Loading reads the cached flags and shows them. Each
 * change method sets only the affected notices on a new ReqModifyConfig, sends it, and on success
 * updates the view and then the cached flags. Because cached flags change only in the success
 * callback, a failed request leaves both the model and the combined value as they were.
 */
package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.presenter.view.LocationView;
import app.presenter.view.ExportView;
import io.reactivex.disposables.CompositeDisposable;

public class NoticeSwitchPresenter<V extends ExportView> extends BasePresenter<V> implements LocationView<V> {

    public NoticeSwitchPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void loadNoticeSwitches() {
        // the "all" switch is on only when every single notice is on
        boolean all = getModel().isStartRemind() && getModel().isOffRemind() && getModel().isRechargeRemind() && getModel().isLowBatteryRemind() && getModel().isFixedBatteryRemind();
        // Only the first two notices are passed individually; the other three reach the view only
        // through the combined flag.
        getView().showNoticeSwitches(all, getModel().isStartRemind(), getModel().isOffRemind());
    }

    @Override
    public void setAllNoticesEnabled(boolean enable) {
        // All five notices get the same value in one request, so turning the combined switch off
        // turns every notice off.
        ReqModifyConfig config = new ReqModifyConfig();
        config.setVehicleIgnitionNotice(enable);
        config.setVehicleStallNotice(enable);
        config.setBatteryChargingNotice(enable);
        config.setBatteryLowNotice(enable);
        config.setBatteryFixedNotice(enable);
        addDisposable(getModel().modifyConfig(config)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(response -> {
                    getView().setAllNoticesChecked(enable);
                    getModel().setStartRemind(enable);
                    getModel().setOffRemind(enable);
                    getModel().setRechargeRemind(enable);
                    getModel().setLowBatteryRemind(enable);
                    getModel().setFixedBatteryRemind(enable);
                }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

    @Override
    public void setTrackEnabled(boolean enable) {
        ReqModifyConfig config = new ReqModifyConfig();
        config.setVehicleIgnitionNotice(enable);
        addDisposable(getModel().modifyConfig(config)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(response -> {
                    // The combined flag uses the new value for this notice and cached values for
                    // the other four, e.g. enable true with low battery cached off gives false.
                    boolean all = enable && getModel().isOffRemind() && getModel().isRechargeRemind() && getModel().isLowBatteryRemind() && getModel().isFixedBatteryRemind();
                    getView().setExportOptions(all, enable);
                    getModel().setStartRemind(enable);
                }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

    @Override
    public void setTrackVisible(boolean enable) {
        ReqModifyConfig config = new ReqModifyConfig();
        config.setVehicleStallNotice(enable);
        addDisposable(getModel().modifyConfig(config)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(response -> {
                    // Same derivation as above, with the stall notice replaced by the new value.
                    boolean all = getModel().isStartRemind() && enable && getModel().isRechargeRemind() && getModel().isLowBatteryRemind() && getModel().isFixedBatteryRemind();
                    getView().setExportFlags(all, enable);
                    getModel().setOffRemind(enable);
                }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }
}
