/*
 * Parses a vehicle's reply to a control command. After the base class reads the frame header, the
 * bytes from six past pos onward go to KeyTaHelper.requestAuthData for decryption and checking.
 * The returned bytes are stored and split into action, result and reason. An empty payload or a
 * failed check raises BleErrorInfo 302, so a caller gets either a parsed object or an exception.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

/**
 * @description: 车控指令车辆反馈
 */
@ProtocolBinding(tags = @ProtocolTag(tag = -112))
public class BleVehicleControlResponse extends BleBaseResponse {

    // 获取原始数据，UA解密且校验后的
    public byte[] data = null;

    // 车辆返回动作的指令码, data[0]
    public byte action = 0x00;

    // 车辆返回动作的执行结果, data[1]
    public byte result = 0x00;

    // 原因 data[2]
    public byte reason = 0x00;

    public BleVehicleControlResponse() {
    }

    /**
     * The payload starts six bytes after pos. For a 20-byte frame with pos 4, dataNewLen is 10, so
     * bytes 10 to 19 are copied and passed on for checking.
     */
    @Override
    public void byte2proto(byte[] data, int pos, String vin) throws BleErrorInfo {
        super.byte2proto(data, pos, vin);

        int dataNewLen = data.length - (pos + 6);
        if (dataNewLen <= 0) {
            LogUtils.e(this, "CtrlVehicleProto onReceivePack data is Empty");
            throw new BleErrorInfo(302);
        }

        byte[] newData = new byte[dataNewLen];
        System.arraycopy(data, pos + 6, newData, 0, newData.length);

        // 车控 解密验签
        Result resultAuth = KeyTaHelper.getInstance().requestAuthData(vin, newData);
        // 校验失败
        if(!resultAuth.isSuccess()) {
            LogUtils.e(this, "data:" + BleVehicleControlResponse.class.getSimpleName() + " err : " + ByteTools.hexBytes2String(newData));
            throw new BleErrorInfo(302);
        }
        // The stored data is the output of requestAuthData rather than the raw frame, so
        // parseResult and the hex log below both see the checked content.
        this.data = (byte[]) resultAuth.getData();
        parseResult();

        LogUtils.i(this, "data:" + BleVehicleControlResponse.class.getSimpleName() + ": " + ByteTools.hexBytes2String(this.data));
    }

    /**
     * 解析 回调过来的数据，进行车辆执行结果校验
     */
    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        // With fewer than three bytes the method returns early, so action, result and reason keep
        // their earlier values, which are 0x00 on a fresh instance.
        if (getData().length < 3) {
            LogUtils.e(this, "车控返回结果长度小于3，有可能是非标准数据");
            return;
        }
        setAction(getData()[0]);
        setResult(getData()[1]);
        setReason(getData()[2]);
        LogUtils.d("parseResult", ByteTools.hexBytes2String(getData()));
    }

    public byte[] getData() {
        return data;
    }

    public byte getAction() {
        return action;
    }

    /**
     * Overrides the base class getter so callers receive the result byte taken from data[1].
     */
    @Override
    public byte getResult() {
        return result;
    }

    public byte getReason() {
        return reason;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    public void setResult(byte result) {
        this.result = result;
    }

}
