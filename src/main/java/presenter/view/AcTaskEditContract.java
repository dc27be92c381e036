package presenter.view;

import app.base.MvpPresenter;

import com.galrato.basemodule.data.network.model.AcTaskBean;

/**
 * Presenter for AcTaskEditView; shows and updates a single AcTaskBean.DataBean.
 */
public interface AcTaskEditContract<V extends AcTaskEditView> extends MvpPresenter<V> {

    void showTask(AcTaskBean.DataBean dataBean);

    void updateTask(AcTaskBean.DataBean task);
}
