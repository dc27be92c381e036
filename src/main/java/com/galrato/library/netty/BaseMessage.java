/*
 * Message envelope for the Netty connection: a command id, a sequence id, a creation timestamp and
 * a string body. It can be cloned and passed through a Parcel, as NettyService's binder does when
 * it sends a BaseMessage.
 */
package com.galrato.library.netty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础消息类
 */
public class BaseMessage implements Parcelable, Cloneable {
    /**
     * 命令ID 4字节
     */
    protected int commandId;
    /**
     * 请求序列号 8字节
     */
    protected long sequenceId;
    /**
     * 消息创建时间 8字节
     */
    protected long timestamp;

    /**
     * Payload text; NettyService parses it as JSON for notify messages.
     */
    protected String body;

    public BaseMessage() {

    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow field copy; body is an immutable String, so changing the copy's fields never
        // touches the original.
        return super.clone();
    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "commandId=" + commandId +
                ", sequenceId=" + sequenceId +
                ", timestamp=" + timestamp +
                ", body='" + body + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel exactly: int, long, long, String.
        dest.writeInt(commandId);
        dest.writeLong(sequenceId);
        dest.writeLong(timestamp);
        dest.writeString(body);
    }

    /**
     * Used by CREATOR to rebuild a message from a Parcel.
     */
    protected BaseMessage(Parcel in) {
        readFromParcel(in);
    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    protected void readFromParcel(Parcel in) {
        // Reads back in the order writeToParcel wrote; any change to one must be made in the other
        // too.
        commandId = in.readInt();
        sequenceId = in.readLong();
        timestamp = in.readLong();
        body = in.readString();
    }

    public static final Creator<BaseMessage> CREATOR = new Creator<BaseMessage>() {
        @Override
        public BaseMessage createFromParcel(Parcel in) {
            return new BaseMessage(in);
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };
}
