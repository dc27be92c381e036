/*
 * Holds a session payload that is already prepared, together with its vin. proto2byte returns the
 * payload after passing it through ByteTools.cloneBytes, or an empty array when none is set. The
 * resend manager is created once with a 5000 ms interval and a max resend count of 0. On a
 * BleSessionResponse whose answer serial code matches the request's serial code, it resets
 * levelCount to 0. A mismatching response is logged and otherwise ignored.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleSessionResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

@ProtocolBinding(tags = {@ProtocolTag(tag = 3)}, protocol = BleSessionResponse.class)
public class BleSessionRequest implements IBaseProtocol, IResendProtocol {
    public byte[] data = null;
    public String vin = "";
    public BleResendManager resendManager = null;

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    @Override
    public BleResendManager getResendManager() {
        // An existing manager is returned unchanged, so the interval and count are set only when
        // it is first created.
        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol request, BleWholeProtocol receiveProto) {
                try {
                    if (receiveProto.getProto() instanceof BleSessionResponse) {
                        // Only a matching serial code reaches the levelCount reset; responses of
                        // any other type are ignored.
                        if (((BleSessionResponse) receiveProto.getProto()).getAnswerSerialCode()
                                != request.getMsgSerialCode()) {
                            LogUtils.e(BleSessionRequest.class, "收到序号不对");
                            return;
                        }

                        levelCount = 0;
                    }
                } catch (Exception e) {
                    // Failures while reading either protocol are logged rather than propagated.
                    LogUtils.e(BleSessionRequest.class, e);
                }
            }
        };

        resendManager.setSpiltTime(5000L);
        resendManager.setMaxResendCount(0);
        return resendManager;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {
    }

    @Override
    public byte[] proto2byte() {
        byte[] result = ByteTools.cloneBytes(getData());


        // A null payload becomes an empty array, so callers never receive null.
        if (result == null) {
            result = new byte[0];
        }

        return result;
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BleSessionRequest{");
        // The vin is masked with captchaString and the data is printed as hex.
        sb.append("vin = ").append(DKString.captchaString(vin));
        sb.append("data = ").append(ByteTools.hexBytes2String(data));
        sb.append('}');
        return sb.toString();
    }
}
