/*
 * Turns protocol objects into one or more framed BLE packets and writes them in order, through a
 * characteristic write queue when a security context is given or through a BleService otherwise.
 * prepareAndSend reads the request and response codes from ProtocolBinding annotations and builds
 * a SendRequest holding the packets. A request that expects a reply is added to pendingRequests
 * and a delayed handler message is scheduled that runs PacketSender over this sender.
 * writeNextPacket writes the first unsent packet, and its callback marks that packet sent and
 * writes the next one. Serials come from one shared counter, and findBySerial matches pending
 * requests by the serial of their first packet.
 */
package com.quariria.key.ble.receive;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.receive.code.CodeResolver;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorMessages;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.device.DeviceRegistry;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.tools.ByteTools;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleDataSender {

    /**
     * Used for writes when a request carries a security context; resetForDevice clears it.
     */
    public BleWriteQueue characteristicWriter;
    /**
     * Holds requests that still await a reply; being copy-on-write, it can be iterated by
     * callbacks and the handler while new requests are added.
     */
    public CopyOnWriteArrayList<SendRequest> pendingRequests;
    public Handler handler;
    /**
     * Last serial handed out by nextSerial; later packets of a split request reuse it.
     */
    public short serialCounter;
    /**
     * Largest body per packet, computed once when the class loads, so later MTU changes do not
     * affect it; for example, an MTU of 23 gives 23 - 3 - 6 = 14 bytes.
     */
    public static int maxPacketSize = SDKConfigManager.getMTUSize() - 3 - 6;

    public BleDataSender() {
        this.characteristicWriter = new BleWriteQueue();
        this.pendingRequests = new CopyOnWriteArrayList<>();
        this.serialCounter = 0;
        // Message 4112 runs PacketSender.processQueue over this sender; returning false leaves the
        // message unmarked as handled.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 4112) {
                    new PacketSender(getHandler(BleDataSender.this)).processQueue(BleDataSender.this);
                }
                return false;
            }
        });
    }

    /**
     * Security path: the service stays null, so writeNextPacket routes every packet through the
     * characteristic queue.
     */
    public final synchronized boolean sendRequest(BleSecurityContext security, IBaseProtocol protocol, BleWriteCallback writeCallback, BleResponseCallback responseCallback) {
        return prepareAndSend(security, (BleService)null, protocol, writeCallback, responseCallback);
    }

    private synchronized void writeToCharacteristic(BleSecurityContext security, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback writeCallback) {
        this.characteristicWriter.enqueue(security, serviceUuid, characteristicUuid, data, writeCallback);
    }

    /**
     * Service path: the security context stays null, so every packet goes through
     * bleService.sendData.
     */
    public final synchronized boolean sendRequest(BleService bleService, IBaseProtocol iBaseProtocol, BleWriteCallback writeCallback, BleResponseCallback bleResponseCallback) {
        return prepareAndSend((BleSecurityContext)null, bleService, iBaseProtocol, writeCallback, bleResponseCallback);
    }

    private synchronized void writeToService(BleService bleService, byte[] data, BleWriteCallback bleCallback) {
        bleService.sendData(data, bleCallback);
    }

    /**
     * Returns false only for a null protocol or a missing annotation, each reported to
     * writeCallback; every other path returns true, including when an exception was caught and
     * reported.
     */
    private synchronized boolean prepareAndSend(BleSecurityContext security, BleService bleService, IBaseProtocol iBaseProtocol, BleWriteCallback writeCallback, BleResponseCallback bleResponseCallback) {
        if (iBaseProtocol == null) {
            LogUtils.e("BleDataSender", "send proto is null");
            reportWriteFailure("发送的协议包为空", writeCallback);
            return false;
        }
        try {
            ProtocolBinding protocolBinding = iBaseProtocol.getClass().getAnnotation(ProtocolBinding.class);
            if (protocolBinding == null) {
                reportWriteFailure("发送的数据没有协议注解", writeCallback);
                return false;
            }
            byte resolveCode = CodeResolver.resolveCode(protocolBinding, SDKConfigManager.getGattVersion());
            Class<? extends IBaseProtocol> protocolClass = protocolBinding.protocol();
            int gattVersion = SDKConfigManager.getGattVersion();
            ProtocolBinding protocolBinding2 = BleUDPPlaintextRequest.class.getAnnotation(ProtocolBinding.class);
            // A request counts as plaintext when its code equals the code of
            // BleUDPPlaintextRequest; if that class has no annotation, the comparison is made
            // against 0.
            boolean isPlaintext = resolveCode == (protocolBinding2 == null ? (byte) 0 : CodeResolver.resolveCode(protocolBinding2, gattVersion));
            // Codes 127 and -128 are handled like plaintext: no response code is read, the request
            // is not tracked and its logging is suppressed.
            boolean isReservedCode = resolveCode == 127 || resolveCode == -128;
            byte responseCode = 0;
            // Only requests that expect a reply need the response annotation
            if (!isPlaintext && !isReservedCode) {
                ProtocolBinding protocolBinding3 = protocolClass.getAnnotation(ProtocolBinding.class);
                if (protocolBinding3 == null) {
                    reportWriteFailure("发送的数据没有响应报文的协议注解", writeCallback);
                    return false;
                }
                responseCode = CodeResolver.resolveCode(protocolBinding3, SDKConfigManager.getGattVersion());
            }
            SendRequest sendRequest = new SendRequest();
            sendRequest.responseClass = protocolClass;
            sendRequest.security = security;
            sendRequest.service = bleService;
            sendRequest.responseCallback = bleResponseCallback;
            sendRequest.writeCallback = writeCallback;
            sendRequest.protocol = iBaseProtocol;
            sendRequest.responseCode = responseCode;
            sendRequest.silent = isPlaintext || isReservedCode;
            // State 0 marks a new request; writeNextPacket moves it to 10 on its first write.
            sendRequest.setState(0);
            BleWholeProtocol wholeProtocol = new BleWholeProtocol();
            wholeProtocol.setProto(sendRequest.protocol, SDKConfigManager.getGattVersion());
            byte[] messageBody = wholeProtocol.getMessageBody();
            if (!sendRequest.silent) {
                LogUtils.v("BleDataSender", "需要发送报文体： " + ByteTools.hexBytes2String(messageBody));
            }
            // The whole body fits, so a single frame is built with a fresh serial.
            if (messageBody.length <= maxPacketSize) {
                byte[] packetBytes = wholeProtocol.proto2byte(nextSerial());
                SendRequest.PacketEntry packetEntry = new SendRequest.PacketEntry(wholeProtocol, packetBytes);
                sendRequest.packets.add(packetEntry);
            } else {
                // Split the body into packets of at most maxPacketSize bytes
                int totalLen = messageBody.length;
                // Ceiling division: with maxPacketSize 14 and a 30-byte body, count is 3 and the
                // slices are 14, 14 and 2 bytes.
                int count = totalLen % maxPacketSize == 0 ? totalLen / maxPacketSize : (totalLen / maxPacketSize) + 1;
                for (int i = 0; i < count; i++) {
                    int msgLen = i == count - 1
                            ? (totalLen - maxPacketSize * i)
                            : maxPacketSize;
                    byte[] newMsg = new byte[msgLen];
                    System.arraycopy(messageBody, maxPacketSize * i, newMsg, 0, msgLen);
                    BleWholeProtocol wholeProto = new BleWholeProtocol();
                    wholeProto.setMsgId(wholeProtocol.getMsgId());
                    wholeProto.setMsgUnicode(
                            i == 0 ? (byte) (count - 16) : (byte) (count - i));
                    wholeProto.setProto(sendRequest.protocol);
                    wholeProto.setMessageBody(newMsg);
                    // The first packet takes a new serial plus the total body length; later ones
                    // reuse serialCounter, which still holds that same serial, with length -1.
                    byte[] bytes = i == 0
                            ? wholeProto.proto2byte(nextSerial(), (short) totalLen)
                            : wholeProto.proto2byte(serialCounter, (short) -1);
                    SendRequest.PacketEntry entry = new SendRequest.PacketEntry(wholeProto, bytes);
                    sendRequest.packets.add(entry);
                }
            }
            // Only requests that expect a reply are tracked, and a delayed 4112 message is posted
            // only when none is waiting, so repeated sends do not stack messages.
            if (!isPlaintext && !isReservedCode) {
                this.pendingRequests.add(sendRequest);
                if (!this.handler.hasMessages(4112)) {
                    this.handler.sendEmptyMessageDelayed(4112, 500L);
                }
            }
            // Only the first write starts here; the rest are chained from the write callbacks.
            if (sendRequest.packets.size() > 0) {
                writeNextPacket(sendRequest);
            }
        } catch (Exception e) {
            // The method still returns true after the failure has been reported to writeCallback.
            LogUtils.e("BleDataSender", new Throwable("发送数据时发生异常", e.getCause()));
            reportWriteFailure("发送数据时发生异常", writeCallback);
            return true;
        }
        return true;
    }

    /**
     * A null callback means nothing is reported; otherwise the error carries code 202, and a
     * non-empty message replaces the default description.
     */
    public static void reportWriteFailure(String message, BleWriteCallback bleCallback) {
        if (bleCallback != null) {
            BleWriteError bleError = new BleWriteError(202, BleErrorMessages.describeCode(202));
            if (!TextUtils.isEmpty(message)) {
                bleError.setMessage(message);
            }
            bleCallback.onWriteFailure(bleError);
        }
    }

    /**
     * Byte 0 is read as the message id and bytes 4-5 as the serial, so data shorter than 6 bytes
     * makes arraycopy throw; state is 1 after a successful write and 0 after a failed one.
     */
    public static void reportPacketState(byte[] data, int state, BleWriteError bleError) {
        byte[] messageIdBytes = new byte[1];
        byte[] serialBytes = new byte[2];
        System.arraycopy(data, 0, messageIdBytes, 0, 1);
        System.arraycopy(data, 4, serialBytes, 0, 2);
        String messageId = "0x" + ByteTools.hexBytes2String(messageIdBytes);
        String serialNumber = "0x" + ByteTools.hexBytes2String(serialBytes);
        AnalyticsManager.getInstance().track("001014016", new AnalyticsValue().put("vehicle_id", "").put("state", Integer.valueOf(state)).put("error_code", bleError != null ? Integer.valueOf(bleError.getCode()) : "").put("message_id", messageId).put("serial_number", serialNumber).put("state", Integer.valueOf(state)).put("error_code", bleError != null ? Integer.valueOf(bleError.getCode()) : ""));
    }

    /**
     * Static bridge that the anonymous write callback uses to write the next packet.
     */
    public static void sendPending(BleDataSender bleDataSender, SendRequest sendRequest) {
        bleDataSender.writeNextPacket(sendRequest);
    }

    /**
     * Captures the first unsent packet and the unsent count before writing; the callback relies on
     * both.
     */
    private synchronized void writeNextPacket(final SendRequest sendRequest) {
        byte[] firstUnsent = null;
        int unsentCount = 0;
        for (SendRequest.PacketEntry entry : sendRequest.packets) {
            if (!entry.sent) {
                if (firstUnsent == null) {
                    firstUnsent = entry.bytes;
                }
                unsentCount++;
            }
        }
        // When every packet is already sent, nothing is written and no callback fires.
        if (firstUnsent == null) {
            LogUtils.e("BleDataSender", "sendBytes : 无数据");
            return;
        }
        // Only a new request changes state, so a resend keeps whatever state the request already
        // has.
        if (sendRequest.getState() == 0) {
            sendRequest.setState(10);
        }
        final byte[] data = firstUnsent;
        final int pendingCount = unsentCount;
        BleWriteCallback callback = new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError bleException) {
                LogUtils.e("BleDataSender", "onWriteFailure，exception = " + bleException + "，write data =" + ByteTools.hexBytes2String(data));
                reportPacketState(data, 0, bleException);
                // For a tracked request, the failure is forwarded unless its state is 30; an
                // untracked request, including any silent one, gets state 50 and writeCallback is
                // not called.
                if (getPendingRequestsOf(BleDataSender.this).contains(sendRequest)) {
                    if (sendRequest.writeCallback != null && sendRequest.getState() != 30) {
                        sendRequest.writeCallback.onWriteFailure(bleException);
                        return;
                    }
                    return;
                }
                sendRequest.setState(50);
                LogUtils.e("BleDataSender", "onReceivePack before fail : " + sendRequest);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWritten) {
                if (!sendRequest.silent) {
                    LogUtils.i("BleDataSender", "onWriteSuccess : " + ByteTools.hexBytes2String(justWritten));
                }
                reportPacketState(justWritten, 1, null);
                // Matches by array identity, since data is the same array object stored in the
                // entry.
                Iterator<SendRequest.PacketEntry> iterator = sendRequest.packets.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    SendRequest.PacketEntry next = iterator.next();
                    if (data == next.bytes) {
                        next.sent = true;
                        break;
                    }
                }
                // pendingCount was taken before this write, so with 3 packets it reads 3, 2, then
                // 1, and the caller's callback fires only after the last packet.
                if (pendingCount > 1) {
                    LogUtils.i("BleDataSender", "发送下一包数据，总包数量 = " + pendingCount);
                    sendPending(BleDataSender.this, sendRequest);
                    return;
                }
                // Last packet: success is forwarded with the write's current and total values.
                BleWriteCallback bleCallback = sendRequest.writeCallback;
                if (bleCallback != null) {
                    bleCallback.onWriteSuccess(current, total, justWritten);
                    reportPacketState(data, 1, null);
                }
            }
        };
        // Resend-capable protocols get their last send time stamped before every packet write, not
        // only the first.
        if (IResendProtocol.class.isAssignableFrom(sendRequest.protocol.getClass())) {
            IResendProtocol resendProtocol = (IResendProtocol) sendRequest.protocol;
            resendProtocol.getResendManager().setLastSendTime(System.currentTimeMillis());
        }
        if (sendRequest.security != null) {
            writeToCharacteristic(sendRequest.security, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getBleCharacteristicWriteUUID(), data, callback);
        } else {
            writeToService(sendRequest.service, data, callback);
        }
    }

    public static Handler getHandler(BleDataSender bleDataSender) {
        return bleDataSender.handler;
    }

    public static CopyOnWriteArrayList getPendingRequestsOf(BleDataSender bleDataSender) {
        return bleDataSender.pendingRequests;
    }

    public final CopyOnWriteArrayList<SendRequest> getPendingRequests() {
        return this.pendingRequests;
    }

    /**
     * Linear scan that returns the first match or null; split requests share one serial, so
     * checking packet 0 is enough.
     */
    public final SendRequest findBySerial(short serialCode) {
        for (int i = 0; i < this.pendingRequests.size(); i++) {
            SendRequest sendRequest = this.pendingRequests.get(i);
            if (sendRequest.packets.get(0).parent.getMsgSerialCode() == serialCode) {
                return sendRequest;
            }
        }
        return null;
    }

    /**
     * Serials run from 1 to 32767: a counter at 32767 or below zero is reset to 0 and then
     * incremented, so 32767 is followed by 1.
     */
    private short nextSerial() {
        short current = this.serialCounter;
        if (current >= Short.MAX_VALUE || current < 0) {
            this.serialCounter = (short) 0;
        }
        short next = (short) (this.serialCounter + 1);
        this.serialCounter = next;
        return next;
    }

    /**
     * Also resets the shared last response and the device entry for deviceKey; serialCounter is
     * left unchanged.
     */
    public final synchronized void resetForDevice(String deviceKey) {
        BleBaseResponse.lastRes = BleBaseResponse.DEFAULT_RES;
        DeviceRegistry.getDevices().get(deviceKey).reset();
        this.characteristicWriter.clear();
        this.pendingRequests.clear();
    }

    public final void destroy() {
        LogUtils.i("BleDataSender", "BleDataSender will destroy");
        this.handler.removeMessages(4112);
        this.pendingRequests.clear();
        // Seeds the counter with a random value from 0 to 32766, so the next serial is that value
        // plus one.
        this.serialCounter = (short) new Random().nextInt(Short.MAX_VALUE);
    }

    /**
     * Clearing every sent flag makes writeNextPacket start again from the first packet with the
     * same bytes and serial, so findBySerial still matches the request.
     */
    public final void resendRequest(SendRequest sendRequest) {
        Iterator<SendRequest.PacketEntry> iterator = sendRequest.packets.iterator();
        while (iterator.hasNext()) {
            iterator.next().sent = false;
        }
        writeNextPacket(sendRequest);
    }
}
