/*
 * Uploads one calibration parameter block under tags 0x04 and 0x06/0x01. Callers set the VIN and
 * parameters with setParam. proto2byte then prefixes the parameters with two fixed bytes and
 * returns KeyTaHelper's session output for that content, or an empty array on failure. byte2proto
 * is empty, so responses are not parsed here.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendSingleCalibrationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.result.Result;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {
	@ProtocolTag(tag = 0x04),
	@ProtocolTag(tag = 0x06, code = 0x01),
}, protocol = BlePKISendSingleCalibrationResponse.class)
public class BlePKISendSingleCalibrationRequest implements IBaseProtocol,IResendProtocol {
    public String vin;
    public BleResendManager resendManager = null;
    // Defaults to 10 zero bytes; setParam replaces the reference and must not pass null, because
    // proto2byte reads its length.
    public byte[] calParam = new byte[10];

    public void setParam(String vin,byte[] param) {
        this.vin = vin;
        this.calParam = param;
    }

    private String getVin() {
        return vin;
    }

    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol request, BleWholeProtocol response) {

                }
            };
        }
        // Only the resend count is set; the split time is left at the manager's default.
        resendManager.setMaxResendCount(0);
        return resendManager;
    }

    @Override
    public byte[] proto2byte() {
        // Two prefix bytes plus the parameters; e.g. 10 parameter bytes give a 12-byte content
        // array.
        byte[] content =
                new byte[2 + calParam.length];
        content[0] = 0x54;
        content[1] = 0x03;
        System.arraycopy(calParam, 0, content, 2, calParam.length);
        LogUtils.i(this, "BlePKISendSingleCalibrationRequest " + ByteTools.hexBytes2String(content));
        // vin is null unless setParam was called first, and it is passed as is.
        Result session = KeyTaHelper.getInstance().requestSessionResponse(vin,content);

        byte[] data = new byte[0];
        // A failed session leaves data empty, so nothing is sent rather than an exception thrown.
        if(session.isSuccess()){
            data = (byte[]) session.getData();
        }
        return data;
    }

    @Override
    public void byte2proto(byte[] value, int protoSize, String charsetName) {

    }

}
