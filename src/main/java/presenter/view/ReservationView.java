package presenter.view;

import app.base.ApiCallback;

import com.galrato.basemodule.data.network.model.AcTaskBean;

import java.util.List;

//预约模式 的 接口
public interface ReservationView extends ApiCallback {
    /**
     * showAcTaskList and refreshAcTaskList take the whole list; updateAcTask redraws one position.
     */
    void showAcTaskList(List<AcTaskBean.DataBean> acTaskList);

    void refreshAcTaskList(List<AcTaskBean.DataBean> acTaskList);

    void updateAcTask(List<AcTaskBean.DataBean> acTaskList, int position);
}
