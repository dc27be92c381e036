package app.mine.contract;

import com.galrato.basemodule.data.network.model.MessageUnreadBean;

import java.util.List;

import app.base.ApiCallback;

/**
 * 未读消息回调接口
 */
public interface MessageUnreadCallback extends ApiCallback {
    /**
     * 设置未读消息
     * @param list list
     */
    void onUnreadMessagesLoaded(List<MessageUnreadBean> list);


    /**
     * 设置是否有未查看的信息
     * @param status status
     */
    void setUnreadBadge(boolean status);

}
