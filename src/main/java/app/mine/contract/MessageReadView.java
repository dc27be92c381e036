package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 消息阅读接口
 */
public interface MessageReadView<V extends MessageUnreadCallback> extends MvpPresenter<V> {

    /**
     * 消息已读
     *
     * @param idArray idArray
     */
    void markMessagesRead(int[] idArray);

    /**
     * Loads the unread messages into the view.
     */
    void loadUnreadMessages();

}
