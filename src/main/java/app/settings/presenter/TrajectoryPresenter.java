/*
 * Controls a single track-history setting. Loading shows the cached model value. Toggling sends a
 * ReqModifyConfig with only that flag set, and on success updates the view and then the cached
 * value; a failed request changes neither.
 */
package app.settings.presenter;

import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.module.settings.R;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.presenter.view.AlarmView;
import app.presenter.view.NotifyView;
import io.reactivex.disposables.CompositeDisposable;

public class TrajectoryPresenter<V extends NotifyView> extends BasePresenter<V> implements AlarmView<V> {

    public TrajectoryPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void setTrackHistoryEnabled(boolean enable) {
        ReqModifyConfig config = new ReqModifyConfig();
        config.setVehicleTrajectoryHistoryViewEnable(enable);
        addDisposable(getModel().modifyConfig(config)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(response -> {
                    getView().setTrackHistoryEnabled(enable);
                    // Stored only after the request succeeds, so loadTrackHistorySetting later
                    // shows what the server accepted.
                    getModel().setTrackProtect(enable);
                }, error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

    @Override
    public void loadTrackHistorySetting() {
        // No request here; the value is whatever the model last stored.
        boolean enable = getModel().isTrackProtect();
        getView().setTrackHistoryEnabled(enable);
    }
}
