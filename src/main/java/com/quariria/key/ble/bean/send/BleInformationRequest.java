/*
 * Builds a fixed 19-byte type-length-data frame: type 1, length 0x11, then seven fields, each
 * written by its own helper at a fixed offset. Only requestAuthType changes the content; timeOut
 * only sets the resend manager's split time. Most fields are zeros. The security mask carries 7 in
 * its last byte, and the minimum and maximum protocol versions are both 0x01 0x00. The annotation
 * binds tag -1 with code 1 to BleInformationResponse.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.business.customdata.annotation.ProtocolBinding;
import com.quariria.key.business.customdata.annotation.ProtocolTag;

@ProtocolBinding(
        tags = @ProtocolTag(tag = -1, code = 1),
        protocol = BleInformationResponse.class
)
public class BleInformationRequest implements IBaseProtocol, IResendProtocol {
    /**
     * Zero sends 0 in the auth-type byte; any other value sends 1.
     */
    public int requestAuthType = 0;
    /**
     * Copied into the resend manager's split time each time getResendManager is called.
     */
    public int timeOut = 3000;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public byte[] proto2byte() {
        return packageData();
    }

    /**
     * Type+Length+Data
     */
    private byte[] packageData() {
        // 19 = 2 header bytes + 17 data bytes (1 + 3 + 4 + 2 + 2 + 1 + 4), and 17 matches the 0x11
        // length byte.
        byte[]ifInfo = new byte[19];
        ifInfo[0] = 1;
        ifInfo[1] = 0x11;
        // Each offset is the previous offset plus that field's size, so any field resized here
        // means shifting every later offset and the length byte.
        packageFFVersion(ifInfo, 2);//1byte
        packageAppSync(ifInfo, 3);//3byte
        packageSecurityMask(ifInfo, 6);//4byte
        packageProtocolMinimumVersion(ifInfo, 10);//2byte
        packageProtocolMaximumVersion(ifInfo, 12);//2byte
        packageAuthType(ifInfo, 14);//1byte
        packageDeviceInfo(ifInfo, 15);//4byte
        return ifInfo;
    }

    private void packageFFVersion(byte[]ifInfo, int offset) {
        // A new array is all zeros, so this and the other zero-array helpers write zeros at their
        // offsets.
        byte[] longFFVersionArr = new byte[1];
        System.arraycopy(longFFVersionArr, 0, ifInfo, offset, longFFVersionArr.length);
    }

    private void packageAppSync(byte[]ifInfo, int offset) {
        byte[] alos = new byte[3];
        System.arraycopy(alos, 0, ifInfo, offset, alos.length);
    }

    private void packageSecurityMask(byte[]ifInfo, int offset) {
        // Offsets 6 to 8 are zero and offset 9 holds 7.
        byte[] alosm = {0x00, 0x00, 0x00, (byte) getSupportSecurityMark()};
        System.arraycopy(alosm, 0, ifInfo, offset, alosm.length);
    }

    private void packageProtocolMinimumVersion(byte[]ifInfo, int offset) {
        ifInfo[offset] = 0x01;
        ifInfo[offset + 1] = 0x00;
    }

    private void packageProtocolMaximumVersion(byte[]ifInfo, int offset) {
        ifInfo[offset] = 0x01;
        ifInfo[offset + 1] = 0x00;
    }

    private void packageAuthType(byte[]ifInfo, int offset) {
        //请求授权类型
        ifInfo[offset] = (byte) (requestAuthType == 0 ? 0 : 1);
    }

    private void packageDeviceInfo(byte[]ifInfo, int offset) {
        byte[] devices = new byte[4];
        System.arraycopy(devices, 0, ifInfo, offset, 4);
    }

    /**
     * 支持的安全模式
     */
    private int getSupportSecurityMark() {
        return 7;
    }

    @Override
    public void byte2proto(byte[] data, int offset, String name) {
    }
    public BleResendManager resendManager = null;
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendProto, BleWholeProtocol recProto) {

                }
            };
        }
        // timeOut is applied again on every call, so setTimeOut after creation takes effect the
        // next time the manager is fetched.
        resendManager.setSpiltTime(timeOut);
        resendManager.setMaxResendCount(0);
        return resendManager;
    }
}
