package app.control.presenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.control.contract.AcTaskEditContract;
import app.control.contract.AcTaskEditView;

/**
 **Description 编辑空调定时任务 P层
 */
public class AcTaskEditPresenter<V extends AcTaskEditView>
    extends BasePresenter<V> implements AcTaskEditContract<V> {

  public AcTaskEditPresenter(RepositorySource repository, h.b.u.a disposables) {
    super(repository, disposables);
  }

  @Override
  public void deleteAcTask(AcTaskBean.DataBean acTask) {
    // The task is found by its vin and id; on success the view closes, on failure the shared
    // handler reports the error.
    addDisposable(getRepository().deleteAcTask(acTask.getVin(), acTask.getId())
        .a(HttpResultTransformers.transformWithLoading(getView(), R.string.base_delete))
        .a(data -> getView().onClose(), error ->
            HttpResultTransformers.handleError(getView(), error)));
  }

  @Override
  public void modifyAcTask(AcTaskBean.DataBean acTask) {
    // Sends every field of the edited task, so fields left unchanged are sent with their current
    // values.
    ReqModifyAcTask modifyAcTask = new ReqModifyAcTask(acTask.getVin(),
        acTask.getId(), acTask.getReservationTime(), acTask.getDuration(), acTask.getTemperature(),
        acTask.getAirVolume(), acTask.getDayOfWeek(), acTask.getSwitchStatus());
    // Shows a modify loading message; success returns to the previous screen.
    addDisposable(getRepository().modifyAcTask(modifyAcTask)
        .a(HttpResultTransformers.transformWithLoading(getView(), R.string.base_modify))
        .a(data -> getView().onBack(), error -> HttpResultTransformers.handleError(getView(), error)));
  }
}
