/*
 * Common base for GATT replies. byte2proto reads a fixed six-byte header starting at index and
 * stores its fields. When the error code is zero, it also records res in the static lastRes;
 * otherwise it throws BleErrorInfo 301 carrying the error code and its description. Subclasses
 * call it first and then read their body from index + BODY_HEAD_LEN, raising 302 through
 * onProtocolParseError when that fails.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.ClientAnswerCode;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

public abstract class BleBaseResponse implements IBaseProtocol {

    /**
     * Header size: two bytes of serial code plus one byte each for answer id, stage, res and error
     * code.
     */
    public static final int BODY_HEAD_LEN = 6;

    /** 上一次应答的返回报文 */
    public static byte lastRes = 0x00;

    /** 默认应答值 */
    public static byte DEFAULT_RES = 0x00;


    public short answerSerialCode = 0;
    public byte  answerId         = 0;
    public byte  stage            = 0;
    public byte  res              = 0;
    public byte  errCode          = 0;


    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }


    @Override
    public void byte2proto(byte[] src, int index, String certProfileId) throws BleErrorInfo {
        LogUtils.d(this, ByteTools.hexBytes2String(src));

        // Fields are read in a fixed order and index advances by each field's width, so the error
        // code sits at the original index + 5.
        setAnswerSerialCode(ByteTools.getShort(src, index));
        index += 2;

        this.setAnswerId(src[index]);
        index += 1;

        this.setStage(src[index]);
        index += 1;

        this.setRes(src[index]);
        index += 1;

        this.setErrCode(src[index]);

        // lastRes is static, so every response type shares it; it holds the res of the most recent
        // header whose error code was zero.
        if (getErrCode() == 0x00) {
            lastRes = getRes();
        } else {
            LogUtils.e(BleBaseResponse.class, "GATT解析发生异常:" + ClientAnswerCode.getExceptionDescription(getErrCode()));
            BleErrorInfo bleErrorInfo = new BleErrorInfo(301);
            bleErrorInfo.setExtraData(getErrCode());
            bleErrorInfo.setErrorMessage(ClientAnswerCode.getExceptionDescription(getErrCode()));
            throw bleErrorInfo;
        }
    }


    public void onProtocolParseError(String errMsg) throws BleErrorInfo {
        LogUtils.e(this, "出现报文解析错误：" + errMsg);
        throw new BleErrorInfo(302);
    }


    public short getAnswerSerialCode() {
        return answerSerialCode;
    }


    public byte getAnswerId() {
        return answerId;
    }


    public byte getStage() {
        return stage;
    }


    public byte getRes() {
        return res;
    }


    public byte getErrCode() {
        return errCode;
    }


    /**
     * Base default of 0; subclasses that parse a result byte override this.
     */
    public byte getResult() {
        return 0;
    }


    public void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }


    public void setAnswerId(byte answerId) {
        this.answerId = answerId;
    }


    public void setStage(byte stage) {
        this.stage = stage;
    }


    public void setRes(byte res) {
        this.res = res;
    }


    public void setErrCode(byte errCode) {
        this.errCode = errCode;
    }


    @Override
    public String toString() {
        return "BleBaseResponse{" +
                "answerSerialCode=" + answerSerialCode +
                ", answerId=" + answerId +
                ", stage=" + stage +
                ", res=" + res +
                ", errCode=" + errCode +
                '}';
    }
}
