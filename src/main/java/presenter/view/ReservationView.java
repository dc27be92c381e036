package presenter.view;

import app.base.ApiCallback;

import com.galrato.basemodule.data.network.model.AcTaskBean;

import java.util.List;

//预约模式 的 接口
public interface ReservationView extends ApiCallback {
    /**
     * Only showTasks also receives a total count; appendTasks and showPending take just the list.
     */
    void showTasks(List<AcTaskBean.DataBean> data, int totalCount);

    void appendTasks(List<AcTaskBean.DataBean> data);

    void showPending(List<AcTaskBean.DataBean> pendingTasks);
}
