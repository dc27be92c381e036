/*
 * Builds a create request for a new air-conditioning timer task and submits it through the
 * repository. A loading message shows while the request runs, and the screen goes back on success.
 */
package app.control.presenter;

import com.galrato.basemodule.data.network.model.ReqCreateAcTask;
import com.galrato.module.control.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import presenter.view.AddAcTaskView;
import presenter.view.AddReserveContractView;
import io.reactivex.disposables.CompositeDisposable;

/**
 **Description 添加预约空调任务 P层
 */
public class AddAcTaskPresenter<V extends AddReserveContractView> extends
    BasePresenter<V> implements
    AddAcTaskView<V> {

  public AddAcTaskPresenter(RepositorySource repository, CompositeDisposable disposables) {
    super(repository, disposables);
  }

  /**
   * The vin is read from the repository, not from the caller, and the fifth request argument is
   * always 0. Errors go to handleError.
   */
  @Override
  public void addTask(String time, int duration, int temperature, String week) {
    //  新建空调预约任务定制单
    ReqCreateAcTask acTask = new ReqCreateAcTask(getModel().getVin(),
        time, duration, temperature, 0, week);
    addDisposable(getModel().createAcTask(acTask)
        .compose(HttpResultTransformers.transformWithLoading(getView(),
            R.string.control_reserve_create_progress))
        .subscribe(data -> getView().onBack(), error -> HttpResultTransformers.handleError(getView(), error)));
  }
}
