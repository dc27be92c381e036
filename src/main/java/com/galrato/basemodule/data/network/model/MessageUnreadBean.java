/*
 * Pairs a message type integer with its unread count; both are plain ints that read as 0 until
 * set.
 */
package com.galrato.basemodule.data.network.model;

public class MessageUnreadBean {
    public int msgType;
    public int unreadCount;

    public int getMsgType() {
        return msgType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
