/*
 * Serializes a challenge reply as a 6-byte header followed by a 10-byte body, 16 bytes in all,
 * with no helper call. The header holds the answer serial code, the answer message id and three
 * zero RFU bytes. The body holds two fixed bytes, the vehicle response, five zero RFU bytes, the
 * message counter and a checksum. Fill the fields through the setters before calling proto2byte;
 * parsing is a no-op.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = @ProtocolTag(tag = 127))
public class BleChallengeRequest implements IBaseProtocol {
    /**
     * 车的响应（1个字节）
     */
    public byte rpaResponse;
    /**
     * 16 位帧序号（2个字节）
     */
    public short answerSerialCode;
    /**
     * 应答消息ID（1个字节）
     */
    public byte answerMsgId;
    /**
     * 消息计数器（1个字节）
     */
    public byte msgCounter;


    @Override
    public byte[] proto2byte() {

        byte[] data = getDataHeader();
        byte[] dataBody = getDataBody();

        // Header first, then body; the result is always 6 + 10 = 16 bytes.
        byte[] retData = new byte[data.length + dataBody.length];
        System.arraycopy(data, 0, retData, 0, data.length);
        System.arraycopy(dataBody, 0, retData, data.length, dataBody.length);

        LogUtils.i(this, "要发送的挑战码数据为：" + ByteTools.hexBytes2String(retData));
        return retData;
    }

    /**
     * 数据头
     * 16位帧序号（2个字节）
     * 应答消息ID（1个字节）
     * RFU（3个字节）
     *
     * @return 数据头（长度固定为6个字节的数据）
     */
    private byte[] getDataHeader() {
        byte[] data = new byte[6];

        // Writes the 2-byte serial code at offset 0; byte order is whatever ByteTools.putShort
        // uses.
        ByteTools.putShort(data, answerSerialCode, 0);
        data[2] = answerMsgId;
        // A new array is already zero, so this copy only restates that indices 3 to 5 are zero.
        byte[] rfuData = new byte[]{0x00, 0x00, 0x00};
        System.arraycopy(rfuData, 0, data, 3, 3);
        return data;
    }

    /**
     * 数据体
     * 1个字节的车的响应
     * RFU（5个字节）
     * 1个字节的消息计数器
     * 1个字节的校验（逐字节求和后取反）
     *
     * @return 数据体
     */
    private byte[] getDataBody() {
        byte[] data = new byte[10];
        // Fixed leading bytes, outside the checksum range below.
        data[0] = (byte) 0xA1;
        data[1] = 0x08;
        data[2] = rpaResponse;

        byte[] rfuData = new byte[5];
        System.arraycopy(rfuData, 0, data, 3, 5);
        data[8] = msgCounter;

        //逐字节累加，结果取反即为校验
        byte serialCode = 0;
        // Sums indices 2 to 8 only. With the RFU bytes at zero, this is rpaResponse + msgCounter
        // modulo 256: 0x01 and 0x05 give 0x06.
        for (int i = 2; i <= 8; i++) {
            serialCode = (byte) (serialCode + data[i]);
        }
        // XOR with 0xFF inverts every bit, so a sum of 0x06 gives 0xF9.
        data[9] = (byte) (serialCode ^ 0xFF);

        return data;
    }

    @Override
    public void byte2proto(byte[] data, int offset, String name) throws BleErrorInfo {

    }

    public void setRpaResponse(byte rpaResponse) {
        this.rpaResponse = rpaResponse;
    }

    public void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }

    public void setAnswerMsgId(byte answerMsgId) {
        this.answerMsgId = answerMsgId;
    }

    public void setMsgCounter(byte msgCounter) {
        this.msgCounter = msgCounter;
    }

}
