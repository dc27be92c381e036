/*
 * ApiCallback receiver paired with CommonProblemView, handed the loaded list of common-problem
 * beans.
 */
package app.mine.contract;

import com.galrato.basemodule.data.network.model.CommonProblemBean;

import java.util.List;

import app.base.ApiCallback;

public interface CommonProblemCallback extends ApiCallback {
    /**
     * 设置常见问题
     * @param list 数据源
     */
    void onCommonProblemsLoaded(List<CommonProblemBean> list);
}
