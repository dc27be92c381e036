/*
 * Manages the control-password protection switches for four device functions. startLoading copies
 * the four cached flags from the repository to the view. Each setter sends a ReqModifyConfig with
 * one password-enable field and, only once the request succeeds, updates the view and then caches
 * the new flag. On failure, the shared handler shows the error and this presenter changes neither
 * the view nor the cache.
 */
package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.presenter.view.SwitchView;
import app.presenter.view.TripView;

import io.reactivex.disposables.CompositeDisposable;

public class ControlProtectPresenter<V extends TripView> extends BasePresenter<V>
        implements SwitchView<V> {

    public ControlProtectPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }


    /**
     * Door-lock switch: the request field, setDoorLockProtect on the view and the door flag in the
     * cache all carry the same value.
     */
    @Override
    public void setDoorLockPasswordEnabled(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setDoorLockControlPasswordEnable(checked);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setDoorLockProtect(checked);
                    getModel().setDoorControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    @Override
    public void setAirConPasswordEnabled(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setAirConControlPasswordEnable(checked);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setAirConProtect(checked);
                    getModel().setAirControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Light switch: success is reported to the view through setTripVisible, and the light flag is
     * cached.
     */
    @Override
    public void setCheckedState(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setLightControlPasswordEnable(checked);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setTripVisible(checked);
                    getModel().setLightControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Sends the search password flag but caches the value as the whistle flag, which startLoading
     * reads as its second argument. Both sides must change together to stay consistent.
     */
    @Override
    public void setAllowed(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setSearchControlPasswordEnable(checked);
        addDisposable(getModel().modifyConfig(modifyConfig)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    getView().setTripEnabled(checked);
                    getModel().setWhistleControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Argument order is door, whistle, light, air conditioning, which differs from the order of
     * the setters above; updateSettings must accept them in this order.
     */
    @Override
    public void startLoading() {
        final RepositorySource repositorySource = getModel();
        getView().updateSettings(repositorySource.isDoorControlProtect(),
                repositorySource.isWhistleControlProtect(),
                repositorySource.isLightControlProtect(),
                repositorySource.isAirControlProtect());
    }
}
