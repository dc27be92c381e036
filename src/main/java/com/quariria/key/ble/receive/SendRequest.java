package com.quariria.key.ble.receive;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.core.context.BleSecurityContext;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKDate;

import java.util.ArrayList;

/**
 * a queued ble send request and its packets
 */
public final class SendRequest {

    public static final class SendPacket {
        public boolean acked;
        public BleWholeProtocol protocol;
        public byte[] data;

        public SendPacket(BleWholeProtocol protocol, byte[] data) {
            this.acked = false;
            this.protocol = protocol;
            this.data = data;
        }
    }

    public ArrayList<SendPacket> packets = new ArrayList<>();

    public BleSecurityContext device;

    public byte channelId = 0;

    public BleResponseCallback listener;

    public IBaseProtocol protocol;

    public Class<? extends IBaseProtocol> receiveType;

    public BleWriteCallback callback;

    public int sendState = 0;

    public long queueTime = System.currentTimeMillis();

    public long lastStateTime = System.currentTimeMillis();

    public boolean finished = false;

    public BleService service;

    /**
     * Multi-line summary for logs. A null device, protocol or receiveType prints "unknown", and
     * null packets count as 0.
     */
    public final String describe() {
        return "BleSendModel = \n" + "发往设备:" + ((this.device == null) ? "unknown" : this.device.getDeviceName()) + "\n"
                + "发送消息类:" + ((this.protocol == null) ? "unknown" : this.protocol.getClass().getSimpleName()) + "\n"
                + "接受消息类:" + ((this.receiveType == null) ? "unknown" : this.receiveType.getSimpleName()) + "\n"
                + "接收消息的通道ID:" + ByteTools.hexBytes2String(new byte[]{this.channelId}) + "\n" + "消息发送状态:"
                + this.sendState + "\n" + "加入队列时间:"
                + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", this.queueTime) + "\n"
                + "要发送包的个数:" + ((this.packets == null) ? 0 : this.packets.size());
    }

    /**
     * True once more than 60000 ms (60 s) have passed since lastStateTime. That clock starts when
     * the request is built and moves only on a state of 30 or above.
     */
    public final boolean isTimeout() {
        return (System.currentTimeMillis() - this.lastStateTime) > 60000L;
    }

    public final int getState() {
        return this.sendState;
    }

    public final void setState(int state) {
        this.sendState = state;
        // States below 30 leave lastStateTime alone, so the timeout keeps counting from the last
        // such state or from creation.
        if (this.sendState >= 30) {
            this.lastStateTime = System.currentTimeMillis();
        }
    }
}
