package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.presenter.view.SwitchView;
import app.presenter.view.TripView;

import h.b.u.a;

/**
 * Presenter for per-control password protection switches. Each switch is saved on the server
 * before the view and cache change, so a failed request leaves both untouched.
 */
public class ControlProtectPresenter<V extends TripView> extends BasePresenter<V>
        implements SwitchView<V> {

    public ControlProtectPresenter(RepositorySource repositoryCache, a schedulerProvider) {
        super(repositoryCache, schedulerProvider);
    }


    @Override
    public void setTripRecord(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setDoorLockControlPasswordEnable(checked);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setTripRecord(checked);
                    final RepositorySource repositorySource = repository();
                    repositorySource.setDoorControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    @Override
    public void setTripAlert(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setAirConControlPasswordEnable(checked);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setTripAlert(checked);
                    final RepositorySource repositorySource = repository();
                    repositorySource.setAirControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    @Override
    public void setTripVisible(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setLightControlPasswordEnable(checked);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setTripVisible(checked);
                    final RepositorySource repositorySource = repository();
                    repositorySource.setLightControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * The view's "enabled" switch maps to search control on the server and to the whistle flag in
     * the cache.
     */
    @Override
    public void setTripEnabled(boolean checked) {
        ReqModifyConfig modifyConfig = new ReqModifyConfig();
        modifyConfig.setSearchControlPasswordEnable(checked);
        subscribe(repository().modifyConfig(modifyConfig)
                .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_pwd_progress))
                .a(result -> {
                    view().setTripEnabled(checked);
                    final RepositorySource repositorySource = repository();
                    repositorySource.setWhistleControlProtect(checked);
                }, e -> HttpResultTransformers.handleError(view(), e)));
    }

    /**
     * Argument order is door, whistle, light, air, which is not the order of the setters above.
     */
    @Override
    public void startLoading() {
        final RepositorySource repositorySource = repository();
        view().updateSettings(repositorySource.isDoorControlProtect(),
                repositorySource.isWhistleControlProtect(),
                repositorySource.isLightControlProtect(),
                repositorySource.isAirControlProtect());
    }
}
