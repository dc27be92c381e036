package presenter.view;

import app.base.MvpPresenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;

/**
 * Presenter for AcTaskEditView; deletes and updates a single AcTaskBean.DataBean.
 */
public interface AcTaskEditContract<V extends AcTaskEditView> extends MvpPresenter<V> {

    void deleteTask(AcTaskBean.DataBean dataBean);

    void updateTask(AcTaskBean.DataBean task);
}
