/*
 * Builds the reply to a challenge message as a six-byte header followed by a ten-byte body. The
 * header holds answerSerialCode via ByteTools.putShort, then answerMsgId, then three zero bytes.
 * The body holds two fixed leading bytes, rpaResponse, five zero bytes, msgCounter and an
 * inverted-sum checksum. Callers set the four fields through the setters before calling
 * proto2byte; decoding does nothing.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 挑战码响应
 */
@ProtocolBinding(tags = @ProtocolTag(tag = (byte) 0x7F))
public class BleAvpChallengeRequest implements IBaseProtocol {

    public byte rpaResponse;

    public byte msgCounter;


    public byte answerMsgId;//应答ID

    public short answerSerialCode;//流水


    public void setAnswerMsgId(byte answerMsgId) {
        this.answerMsgId = answerMsgId;
    }

    public void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }

    public void setMsgCounter(byte msgCounter) {
        this.msgCounter = msgCounter;
    }

    public void setRpaResponse(byte rpaResponse) {
        this.rpaResponse = rpaResponse;
    }

    @Override
    public void byte2proto(byte[] data, int pos, String vin) throws BleErrorInfo {

    }


    private byte[] getDataBody() {

        byte bytes[] = new byte[10];
        bytes[0] = (byte) 0xA2;
        bytes[1] = (byte) 0x08;
        bytes[2] = rpaResponse;


        byte[] extraData = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00};
        System.arraycopy(extraData, 0, bytes, 3, 5);

        bytes[8] = msgCounter;

        // 校验和：第2到第8字节之和取反
        byte checkSum = 0x00;
        // Among bytes 2 to 8, only rpaResponse and msgCounter can be nonzero. With rpaResponse
        // 0x01 and msgCounter 0x02 the sum is 0x03, so bytes[9] becomes 0xFC. The sum wraps within
        // a byte, so 0x80 plus 0x90 gives 0x10 and a checksum of 0xEF.
        for (int i = 2; i <= 8; i++) {
            checkSum = (byte) (checkSum + bytes[i]);
        }

        checkSum = (byte) ((~checkSum) & 0xFF);

        bytes[9] = checkSum;

        return bytes;

    }

    private byte[] getDataHeader() {
        byte bytes[] = new byte[6];

        ByteTools.putShort(bytes, answerSerialCode, 0);

        bytes[2] = answerMsgId;

        byte[] extraData = new byte[3];
        System.arraycopy(extraData, 0, bytes, 3, 3);

        return bytes;
    }


    @Override
    public byte[] proto2byte() {
        // The header goes first, so the body always starts at offset 6 and the full frame is 16
        // bytes.
        byte[] dataHeader = getDataHeader();
        byte[] dataBody = getDataBody();
        byte[] bytes = new byte[dataHeader.length + dataBody.length];

        System.arraycopy(dataHeader, 0, bytes, 0, dataHeader.length);
        System.arraycopy(dataBody, 0, bytes, dataHeader.length, dataBody.length);

        LogUtils.i(this, "要发送的挑战码数据为：" + ByteTools.hexBytes2String(bytes));

        return bytes;
    }


}
