/*
 * Builds and parses one BLE frame: a six-byte header made of the message id, the sequence byte, a
 * two-byte body length and a two-byte serial number, followed by the body. For sending,
 * setProto(proto, gattVersion) serializes an IBaseProtocol into messageBody and resolves msgId
 * from its ProtocolBinding annotation, and then proto2byte writes the header and body into a new
 * array. For receiving, byte2proto reads the header fields from the raw value and passes the rest
 * to a new instance of the given protocol class. Both paths write the same mutable header fields.
 */
package com.quariria.key.ble.bean;

import com.quariria.key.ble.receive.code.CodeResolver;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

/**
 * PURPOSE 构造发送到车端的完整的蓝牙协议，在调用本类时需要拼装完`IBaseProtocol`
 */
public class BleWholeProtocol {
    /**
     * Matches the bytes proto2byte writes before the body: id at 0, sequence byte at 1, length at
     * 2 to 3, serial at 4 to 5.
     */
    public static final int HEAD_LENGTH = 6;
    /**
     * The frame has no trailer, so the array size is just the body length plus the header.
     */
    public static final int TAIL_LENGTH = 0;

    /**
     * 分包中的开始标识
     */
    public static final byte PACK_START_UNICODE = (byte) 0xF0; // 分包中的开始标识

    /**
     * 分包中的结束标识
     */
    public static final byte PACK_LAST_UNICODE = (byte) 0x01; // 分包中的结束标识

    /**
     * 不分包时的序列号
     */
    public static final byte NO_PACK_UNICODE = (byte) 0XA1; // 不分包时的序列号

    /**
     * 协议序列号
     */
    public byte msgUnicode = NO_PACK_UNICODE; // 协议序列号

    public short bodyLen = 0;// 协议主体的长度

    public short msgSerialCode = 0;// 流水号，默认设为0

    public byte[] messageBody = new byte[0];

    /**
     * 接收到的协议或者拆包的第一字节
     */
    public byte msgId = 0; // 接收到的协议或者拆包的第一字节

    /**
     * 该MsgId表明是来自车端的应答信息
     */
    public static final byte ANSWER_MSG_ID = (byte) 0x90;

    /**
     * 解析协议的实体，真正的数据实体
     */
    public IBaseProtocol proto = null;

    /**
     * MsgId为0x90时表示来自车端的应答
     * @return 是否为应答
     */
    public boolean is90MsgId(){
        // Both sides are signed bytes, so 0x90 compares as -112 on each side and the test matches.
        if (getMsgId()==ANSWER_MSG_ID){
            return true;
        }
        return false;
    }

    /**
     * 直接取数据
     *
     * @param msgSerialCode 流水号
     * @return bytes
     */
    public byte[] proto2byte(short msgSerialCode) {
        // 默认设置为单包数据，拆包的地方再设置为n个包
        return proto2byte(msgSerialCode, (short) -1);
    }

    /**
     * proto转字节序列
     *
     * @param msgSerialCode 流水号
     * @param msgBodyLen    消息体长度
     * @return bytes
     */
    public byte[] proto2byte(short msgSerialCode, short msgBodyLen) {
        // A negative length means "use the real body size": a 20-byte body with -1 gives bodyLen
        // 20 and a 26-byte frame. A non-negative value is written into the header as given, even
        // if it differs from messageBody.length.
        if (msgBodyLen < 0){
            this.bodyLen = (short) messageBody.length;
        }else {
            this.bodyLen = msgBodyLen;
        }

        this.msgSerialCode = msgSerialCode;

        // The array is always sized from the actual body, whatever value bodyLen holds.
        byte[] data = new byte[messageBody.length + HEAD_LENGTH + TAIL_LENGTH];
        data[0] = msgId;
        data[1] = msgUnicode;
        ByteTools.putShort(data, bodyLen, 2);
        ByteTools.putShort(data, this.msgSerialCode, 4);
        // The body starts right after the six header bytes.
        System.arraycopy(messageBody, 0, data, 6, messageBody.length);

        return data;

    }

    /**
     * 字节序列转proto
     *
     * @param value  BLE特征的值
     * @param tClass 协议类
     * @param vin    钥匙的VIN
     * @throws BleErrorInfo 用例描述代码问题或BLE数据包头数据异常抛出
     */
    public void byte2proto(byte[] value, Class<? extends IBaseProtocol> tClass, String vin) throws BleErrorInfo {
        try {
            LogUtils.v(BleWholeProtocol.class, "收到的数据包为: " + ByteTools.hexBytes2String( value)
                    + "\n接受对象类类为: " + (tClass == null ? "未知" : tClass.getSimpleName())
                    + "\nVin号为: " + DKString.captchaString(vin));
            // The header fields are filled before tClass is checked, so they keep the parsed
            // values even when this call ends in error 302.
            msgId = value[0];
            msgUnicode = value[1];
            bodyLen = ByteTools.getShort(value, 2);
            msgSerialCode = ByteTools.getShort(value, 4);
            if (tClass == null) {
                throw new BleErrorInfo(302);
            }
            // This needs an accessible no-argument constructor. Any reflection failure goes to the
            // generic catch below.
            proto = tClass.newInstance();
            // The protocol class parses its fields from offset 6, past the header.
            proto.byte2proto(value, 6, vin);
        } catch (BleErrorInfo ble) {
            LogUtils.e(this, "byte2proto发生了异常: " + ble);
            BleErrorInfo exp = new BleErrorInfo(302);
            exp.setDetailMessage(ble.getDetailMessage());
            exp.setExtraData(ble.getExtraData());
            throw exp;
        } catch (Exception e) {
            LogUtils.e(this, "byte2proto发生了异常: " + e.getMessage());
            throw new BleErrorInfo(302);
        }
    }

    // get set

    /**
     * 给拆装包用到的bodyLen
     *
     * @param bodyLen 消息体长度
     */
    public void setBodyLen(short bodyLen) {
        this.bodyLen = bodyLen;
    }

    public short getBodyLen() {
        return bodyLen;
    }

    /**
     * 直接set某个带有JavaBean的数据
     *
     * @param bytes 消息体
     */
    public void setMessageBody(byte[] bytes) {
        // The array goes through ByteTools.cloneBytes, but getMessageBody returns the stored field
        // itself.
        this.messageBody = ByteTools.cloneBytes(bytes);
    }

    public byte[] getMessageBody() {
        return messageBody;
    }

    /**
     * 主要是拆装包用到的MsgId
     *
     * @param msgId MsgId
     */
    public void setMsgId(byte msgId) {
        this.msgId = msgId;
    }

    public byte getMsgId() {
        return msgId;
    }

    public void setMsgSerialCode(short msgSerialCode) {
        this.msgSerialCode = msgSerialCode;
    }

    public short getMsgSerialCode() {
        return msgSerialCode;
    }

    /**
     * 主要是拆装包用的来设置unicode
     *
     * @param msgUnicode 分包unicode 前四位表示总包数，后四位表示第i包
     */
    public void setMsgUnicode(byte msgUnicode) {
        this.msgUnicode = msgUnicode;
    }

    public byte getMsgUnicode() {
        return msgUnicode;
    }

    public void setProto(IBaseProtocol proto) {
        this.proto = proto;
    }

    public IBaseProtocol getProto() {
        return proto;
    }

    /**
     * 将IBaseProtocol転为BleWholeProtocl
     *
     * @param proto      继承自IBaseProtocol的协议
     * @param gattVersion GATT版本，决定协议注解中取哪个消息ID
     */
    public void setProto(IBaseProtocol proto, int gattVersion) {
        // The proto is stored even when it is null or unannotated. On those early returns,
        // messageBody and msgId keep whatever values they held before.
        this.proto = proto;
        if (proto == null) {
            LogUtils.e(BleWholeProtocol.class, "发送的数据没有协议");
            return;
        }

        // 拼装数据
        this.messageBody = proto.proto2byte();
        // A null body becomes empty, so proto2byte then yields a header-only frame.
        if (this.messageBody == null) {
            this.messageBody = new byte[0];
        }

        ProtocolBinding annotation = proto.getClass().getAnnotation(ProtocolBinding.class);
        if (annotation == null) {
            LogUtils.e(BleWholeProtocol.class, "发送的数据没有协议注解，无法获取MsgId");
            return;
        }

        // The msgId depends on both the annotation and the GATT version.
        this.msgId = CodeResolver.resolveCode(annotation, gattVersion);
        return;
    }

    @Override
    public String toString() {

        String className = "";
        if (proto != null) {
            className = proto.getClass().getSimpleName();
        }

        StringBuilder singleProto = new StringBuilder();
        singleProto.append("BleWholeProtocol：\n");
        singleProto.append("解析协议类 = ").append(className).append("\n");
        singleProto.append("消息ID = ").append(ByteTools.hexBytes2String(new byte[]{msgId})).append("\n");
        singleProto.append("消息序列号 = ").append(ByteTools.hexBytes2String(new byte[]{msgUnicode})).append("\n");
        // Only the low byte is shown: a bodyLen of 300 prints as 44.
        singleProto.append("回复内容长度 = ").append(bodyLen & 0xff).append("\n");
        singleProto.append("消息流水号 = ").append(msgSerialCode);

        return singleProto.toString();
    }
}
