package app.mine.contract;

import com.galrato.basemodule.data.network.model.FeedbackBean;

import app.base.ApiCallback;

/**
 * 意见反馈数据回调接口
 */
public interface FeedbackCallback extends ApiCallback {
    /**
     * 设置历史反馈
     * @param bean bean
     */
    void onFeedbackLoaded(FeedbackBean bean);

    /**
     * 发送反馈成功
     * @param bean bean
     */
    void onFeedbackSent(FeedbackBean bean);
}
