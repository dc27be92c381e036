/*
 * Sends an RTC time given as a hex string. setRtcTime decodes the string to bytes. proto2byte
 * returns a fresh copy of those bytes, or an empty array if none were set. The resend manager is
 * created lazily with an empty receive handler, and no interval or count is set on it here.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleSetRTCResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(tags = {@ProtocolTag(tag = 5)}, protocol = BleSetRTCResponse.class)
public class BleSetRTCRequest implements IBaseProtocol, IResendProtocol {
    public byte[] rtcTimeBytes = null;
    public BleResendManager resendManager = null;

    @Override
    public BleResendManager getResendManager() {
        // An existing manager is returned as is, so repeated calls share one instance.
        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol request, BleWholeProtocol receiveProto) {

            }
        };

        return resendManager;
    }

    @Override
    public void byte2proto(byte[] data, int IStartIndex, String vin) {
    }

    @Override
    public byte[] proto2byte() {
        // A null field is replaced by an empty array, so later calls and toString also see an
        // empty value.
        if (rtcTimeBytes == null) {
            rtcTimeBytes = new byte[0];
        }
        // Copying means a caller who edits the returned array cannot change rtcTimeBytes.
        byte[] result = new byte[rtcTimeBytes.length];
        System.arraycopy(rtcTimeBytes, 0, result, 0, rtcTimeBytes.length);
        return result;
    }

    public void setRtcTime(final String rtcTime) {
        // The string is decoded as hex pairs; for example, "0A1B" becomes {0x0A, 0x1B}.
        rtcTimeBytes = ByteTools.hexStringToBytes(rtcTime);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BleSetRTCRequest{");
        sb.append("rtcTimeBytes=").append(ByteTools.hexBytes2String(rtcTimeBytes));
        sb.append('}');
        return sb.toString();
    }

}
