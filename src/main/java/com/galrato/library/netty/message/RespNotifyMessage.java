/*
 * Pairs a customer id with an int type. NettyMessageFactory.makeRespNotifyMessage sends it under
 * command id 65543, reusing the caller's request id as the sequence id.
 */
package com.galrato.library.netty.message;

public class RespNotifyMessage {
    public int customerId;
    public int type;

    public RespNotifyMessage(int customerId, int type) {
        this.customerId = customerId;
        this.type = type;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getType() {
        return type;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
