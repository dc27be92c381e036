/*
 * Wraps raw calibration parameters in a [0x54][length][params] frame and sends it with the vin to
 * requestSessionKey. It returns the TA output, or an empty array on failure. setParam sets both
 * inputs, and the response type comes from the binding annotation.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleSendSingleCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = 4), @ProtocolTag(tag = 6, code = 1)},
        protocol = BleSendSingleCalibrationResponse.class)
public class BleSendSingleCalibrationRequest implements IBaseProtocol {
    public String vin;
    public byte[] calParam;

    private String getVin() {
        return vin;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {

    }

    @Override
    public byte[] proto2byte() {
        int len = 0;
        // A null calParam gives the 2-byte frame {0x54, 0}.
        if (null != calParam) {
            len = calParam.length;
        }
        byte[] data = new byte[2 + len];
        // The command byte is fixed here rather than looked up by GATT version.
        data[0] = (byte) 0x54;
        // The parameter length is stored in a single byte.
        data[1] = (byte) len;
        if (null != calParam) {
            System.arraycopy(calParam, 0, data, 2, calParam.length);
        }
        LogUtils.i(this, "BleSendSingleCalibrationRequest " + ByteTools.hexBytes2String(data));
        Result result = KeyTaHelper.getInstance().requestSessionKey(getVin(), data);
        return result.isSuccess() ? (byte[]) result.getData() : new byte[0];
    }

    public void setParam(String vin, byte[] calParam) {
        this.vin = vin;
        this.calParam = calParam;
    }
}
