/*
 * Holds everything about one queued BLE send: the target's security context, the outgoing
 * protocol, the expected response class and channel code, the callbacks, and the raw packets with
 * per-packet sent flags. Its state integer and timestamps feed the pruning and timeout checks in
 * PacketSender.
 */
package com.quariria.key.ble.receive;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKDate;

import java.util.ArrayList;

/**
 * a queued ble send request and its packets
 */
public final class SendRequest {

    /**
     * One raw packet of the request, linked to the whole protocol it belongs to; sent starts as
     * false.
     */
    public static final class PacketEntry {
        public boolean sent;
        public BleWholeProtocol parent;
        public byte[] bytes;

        public PacketEntry(BleWholeProtocol parent, byte[] bytes) {
            this.sent = false;
            this.parent = parent;
            this.bytes = bytes;
        }
    }

    public ArrayList<PacketEntry> packets = new ArrayList<>();

    public BleSecurityContext security;

    /**
     * Response channel code, printed in hex by describe.
     */
    public byte responseCode = 0;

    public BleResponseCallback responseCallback;

    public IBaseProtocol protocol;

    public Class<? extends IBaseProtocol> responseClass;

    public BleWriteCallback writeCallback;

    /**
     * Plaintext and reserved-code requests expect no reply and are not logged in full.
     */
    public boolean silent;

    /**
     * Current send state, read through getState; PacketSender treats 10, 30, 40 and 50
     * differently.
     */
    public int sendState = 0;

    public long queueTime = System.currentTimeMillis();

    /**
     * Starts at creation time and is refreshed only by states of 30 or above, so it is the
     * reference point for isTimeout.
     */
    public long lastStateTime = System.currentTimeMillis();

    public boolean finished = false;

    public BleService service;

    /**
     * Builds a multi-line log text; a null security context, protocol or response class prints
     * "unknown", and a null packet list counts as 0 packets.
     */
    public final String describe() {
        return "BleSendModel = \n" + "发往设备:" + ((this.security == null) ? "unknown" : this.security.getDeviceName()) + "\n"
                + "发送消息类:" + ((this.protocol == null) ? "unknown" : this.protocol.getClass().getSimpleName()) + "\n"
                + "接受消息类:" + ((this.responseClass == null) ? "unknown" : this.responseClass.getSimpleName()) + "\n"
                + "接收消息的通道ID:" + ByteTools.hexBytes2String(new byte[]{this.responseCode}) + "\n" + "消息发送状态:"
                + this.sendState + "\n" + "加入队列时间:"
                + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", this.queueTime) + "\n"
                + "要发送包的个数:" + ((this.packets == null) ? 0 : this.packets.size());
    }

    /**
     * True once more than 60 seconds have passed since lastStateTime; a state set at t=0 times out
     * from t=60001 ms.
     */
    public final boolean isTimeout() {
        return (System.currentTimeMillis() - this.lastStateTime) > 60000L;
    }

    public final int getState() {
        return this.sendState;
    }

    /**
     * Lower states leave lastStateTime unchanged, so a request that never reaches 30 times out 60
     * s after it was created.
     */
    public final void setState(int state) {
        this.sendState = state;
        if (this.sendState >= 30) {
            this.lastStateTime = System.currentTimeMillis();
        }
    }
}
