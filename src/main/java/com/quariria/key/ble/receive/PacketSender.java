/*
 * Polls the pending SendRequest list of a BleDataSender, removes finished or stale entries, and
 * triggers resends, keeping itself running through an Android Handler. Each pass logs how many
 * requests are not in state 40. It then walks the list and removes requests that have no protocol,
 * requests in state 50, and requests in state 30 or 40 that are past SendRequest.isTimeout.
 * Resendable requests in state 10 are either resent or failed, as their BleResendManager decides.
 * A non-empty pass ends by posting message 4112 with a 500 ms delay, while an empty list cancels
 * any pending 4112 messages instead.
 */
package com.quariria.key.ble.receive;

import android.os.Handler;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorMessages;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.DKString;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * checks pending send requests, drops finished or expired ones and triggers resends
 */

public class PacketSender {

    /**
     * The last non-null queue handed to processQueue; it is reused for every removal and resend in
     * that pass.
     */
    public BleDataSender sendQueue;

    public Handler handler;

    public PacketSender(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null queue returns immediately and leaves both sendQueue and any scheduled 4112 message
     * untouched.
     */
    public final void processQueue(BleDataSender queue) {
        if (queue == null) {
            return;
        }
        sendQueue = queue;
        long now = System.currentTimeMillis();
        if ((this.sendQueue == null ? new CopyOnWriteArrayList<SendRequest>() : this.sendQueue.getPendingRequests()).isEmpty()) {
            LogUtils.i(PacketSender.class, "no send model, size is empty");
            if (this.handler != null) {
                // With nothing pending, the repeating 4112 message is cancelled and no new one is
                // posted, so polling stops until it is started again.
                this.handler.removeMessages(4112);
            }
            return;
        }

        int count = 0;

        for (SendRequest req : (this.sendQueue == null) ? new CopyOnWriteArrayList<SendRequest>() : this.sendQueue.getPendingRequests()) {
            // State 40 is the only state not counted, matching the log text about items still
            // lacking a final answer.
            if (req.getState() != 40) {
                count++;
            }
        }

        if (count > 0) {
            String str = DKString.format("there is %d items not receive final answer", count);
            LogUtils.i(PacketSender.class, str);
        }

        for (SendRequest req : (this.sendQueue == null) ? new CopyOnWriteArrayList<SendRequest>() : this.sendQueue.getPendingRequests()) {
            if (req == null) {
                continue;
            }

            // A request without a protocol cannot be resent or described usefully, so it is
            // dropped without any callback.
            if (req.protocol == null) {
                (this.sendQueue == null ? new CopyOnWriteArrayList() : this.sendQueue.getPendingRequests()).remove(req);
                continue;
            }

            // State 40 requests stay in the list until 60 s have passed since their last state
            // change at or above 30.
            if (40 == req.getState()) {
                if (req.isTimeout()) {
                    (this.sendQueue == null ? new CopyOnWriteArrayList() : this.sendQueue.getPendingRequests()).remove(req);
                }
                continue;
            }

            // State 50 requests are logged with their full description as a failed send and
            // removed at once, without calling writeCallback.
            if (50 == req.getState()) {
                StringBuilder builder = new StringBuilder("-----发送数据失败------").append(req.describe());
                LogUtils.v(PacketSender.class, builder.toString());
                (this.sendQueue == null ? new CopyOnWriteArrayList() : this.sendQueue.getPendingRequests()).remove(req);
                continue;
            }

            // State 30 requests are kept while waiting for further replies and are dropped only
            // after the same 60 s timeout.
            if (30 == req.getState()) {
                LogUtils.v(PacketSender.class, "-----已接收，等待后续回应------");
                if (req.isTimeout()) {
                    (this.sendQueue == null ? new CopyOnWriteArrayList() : this.sendQueue.getPendingRequests()).remove(req);
                }
                continue;
            }

            // Only state 10 requests whose protocol implements IResendProtocol and has a non-null
            // resend manager are considered for resending; any other state 10 request is left as
            // is.
            if (10 == req.getState() && IResendProtocol.class.isAssignableFrom(req.protocol.getClass())) {
                IResendProtocol resend = (IResendProtocol) req.protocol;
                BleResendManager manager = resend.getResendManager();
                if (manager != null) {
                    // 是否需要重发
                    if (now - manager.getLastSendTime() > manager.getSpiltTime()) {
                        // A level count of 0 or less disables resending for this request, though
                        // it stays in the list.
                        if (manager.getLevelCount() > 0) {
                            // Once the resend count reaches the maximum, the request is removed
                            // and the write callback gets BleWriteError code 100; with max 3,
                            // resend counts 0, 1 and 2 still resend, logged as attempts 1 to 3.
                            if (manager.getResendCount() >= manager.getMaxResendCount()) {
                                StringBuilder builder = new StringBuilder("----超过重发次数---").append(req.describe());
                                LogUtils.v(PacketSender.class, builder.toString());
                                (this.sendQueue == null ? new CopyOnWriteArrayList() : this.sendQueue.getPendingRequests()).remove(req);
                                if (req.writeCallback != null) {
                                    req.writeCallback.onWriteFailure(new BleWriteError(100, BleErrorMessages.describeCode(100)));
                                }
                                continue;
                            }
                            StringBuilder builder = new StringBuilder().append(String.format("----准备重发数据,第 %d 次---", manager.getResendCount() + 1)).append(req.describe());
                            LogUtils.v(PacketSender.class, builder.toString());
                            if (this.sendQueue != null) {
                                this.sendQueue.resendRequest(req);
                            }
                            // The manager is updated after the data sender has requeued the
                            // request, so the next pass compares against this new attempt.
                            manager.resend();
                        }
                    }
                }
            }
        }

        if (handler == null) {
            return;
        }
        // Every non-empty pass reschedules message 4112 for 500 ms later; without a handler, no
        // further pass is scheduled.
        this.handler.sendEmptyMessageDelayed(4112, 500L);
    }
}
