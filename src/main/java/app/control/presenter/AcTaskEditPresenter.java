/*
 * Sends delete and modify requests for one air-conditioning timer task through the repository and
 * reports the result to the edit screen. Both calls go through transformWithLoading with a string
 * resource, register the subscription with addDisposable, and pass errors to
 * HttpResultTransformers.handleError.
 */
package app.control.presenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import presenter.view.AcTaskEditContract;
import presenter.view.AcTaskEditView;
import io.reactivex.disposables.CompositeDisposable;

/**
 **Description 编辑空调定时任务 P层
 */
public class AcTaskEditPresenter<V extends AcTaskEditView>
    extends BasePresenter<V> implements AcTaskEditContract<V> {

  public AcTaskEditPresenter(RepositorySource repository, CompositeDisposable disposables) {
    super(repository, disposables);
  }

  @Override
  public void deleteTask(AcTaskBean.DataBean acTask) {
    // The task is identified only by its vin and id; on success the screen is closed with onClose.
    addDisposable(getModel().deleteAcTask(acTask.getVin(), acTask.getId())
        .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
        .subscribe(data -> getView().onClose(), error ->
            HttpResultTransformers.handleError(getView(), error)));
  }

  @Override
  public void updateTask(AcTaskBean.DataBean acTask) {
    // Copies every field from the bean, including switch status, so the request sends the whole
    // task and not only the changed values. Success returns with onBack.
    ReqModifyAcTask modifyAcTask = new ReqModifyAcTask(acTask.getVin(),
        acTask.getId(), acTask.getReservationTime(), acTask.getDuration(), acTask.getTemperature(),
        acTask.getAirVolume(), acTask.getDayOfWeek(), acTask.getSwitchStatus());
    addDisposable(getModel().modifyAcTask(modifyAcTask)
        .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_modify))
        .subscribe(data -> getView().onBack(), error -> HttpResultTransformers.handleError(getView(), error)));
  }
}
