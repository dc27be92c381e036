package app.mine.contract;

import com.galrato.basemodule.data.network.model.MessageListBean;

import app.base.ApiCallback;

/**
 * 消息列表回调接口
 */
public interface MessageListCallback extends ApiCallback {
    /**
     * 更新消息
     * @param bean bean
     */
    void onMessagesLoaded(MessageListBean bean);

    /**
     * 加载更多信息
     * @param bean bean
     */
    void onMessagesAppended(MessageListBean bean);

    /**
     * Tells the view which position and message id to show.
     */
    void setListPosition(int position, int id);
}
