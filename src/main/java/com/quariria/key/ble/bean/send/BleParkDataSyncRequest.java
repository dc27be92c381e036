/*
 * Packs parking-assist (RPA) state into a 13-byte plaintext frame. The frame has two fixed leading
 * bytes, bit-packed status bytes, zeroed reserved bytes, a counter/heartbeat byte and a checksum.
 * Setters only store values; proto2byte builds the frame fresh from the current fields each time,
 * with no encryption step. Fields are combined with shifts and addition, not masking, so each must
 * stay within its bit width or it spills into neighbouring fields.
 */
package com.quariria.key.ble.bean.send;

public class BleParkDataSyncRequest extends BleUDPPlaintextRequest {

    public int rpaDeviceStatus;
    public int direction;
    public int batteryCapacity;
    public int rpaFailureReason;
    public int rpaCheckRequest;
    public int initGestureStatus;
    public int cancelBtnStatusValid;
    public int cancelBtnStatus;
    public int rpaBtnStatusValid;
    public int rpaBtnStatus;
    /**
     * 1 sets bit 7 of the counter byte; other values are shifted left 7 and truncated with it.
     */
    public byte beatHeart = 0x00;//心跳标志,写入协议字节9的最高位
    public int msgCounter;

    public byte getBeatHeart() {
        return beatHeart;
    }

    public void setBeatHeart(byte beatHeart) {
        this.beatHeart = beatHeart;
    }

    public int getRpaCheckRequest() {
        return rpaCheckRequest;
    }

    public void setRpaCheckRequest(int rpaCheckRequest) {
        this.rpaCheckRequest = rpaCheckRequest;
    }

    public int getRpaBtnStatus() {
        return rpaBtnStatus;
    }

    public void setRpaBtnStatus(int rpaBtnStatus) {
        this.rpaBtnStatus = rpaBtnStatus;
    }

    public int getRpaBtnStatusValid() {
        return rpaBtnStatusValid;
    }

    public void setRpaBtnStatusValid(int rpaBtnStatusValid) {
        this.rpaBtnStatusValid = rpaBtnStatusValid;
    }

    public void setRpaDeviceStatus(int rpaDeviceStatus) {
        this.rpaDeviceStatus = rpaDeviceStatus;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public void setRpaFailureReason(int rpaFailureReason) {
        this.rpaFailureReason = rpaFailureReason;
    }

    public void setInitGestureStatus(int initGestureStatus) {
        this.initGestureStatus = initGestureStatus;
    }

    public void setCancelBtnStatusValid(int cancelBtnStatusValid) {
        this.cancelBtnStatusValid = cancelBtnStatusValid;
    }

    public void setCancelBtnStatus(int cancelBtnStatus) {
        this.cancelBtnStatus = cancelBtnStatus;
    }

    public void setMsgCounter(int msgCounter) {
        this.msgCounter = msgCounter;
    }

    private byte packageByte0() {
        // Status in bits 5-7, direction in the low bits; e.g. status 2 and direction 3 give 64 + 3
        // = 0x43.
        return (byte) ((rpaDeviceStatus << 5) + direction);
    }

    private byte packageByte1() {
        // Only the low 8 bits of the capacity are kept.
        return (byte) (batteryCapacity);
    }

    private byte packageByte2() {
        // Failure reason from bit 4 up, check request from bit 1; bit 0 is always 0. E.g. reason 1
        // and request 1 give 0x12.
        return (byte) ((rpaFailureReason << 4) + (rpaCheckRequest << 1));
    }

    private byte packageByte3() {
        // Gesture status from bit 4 up, then one bit each for cancel-valid, cancel, RPA-valid and
        // RPA button; e.g. gesture 1 with only the RPA button set gives 0x11.
        return (byte) ((initGestureStatus << 4) + (cancelBtnStatusValid << 3) + (cancelBtnStatus << 2) + (rpaBtnStatusValid << 1) + rpaBtnStatus);
    }

    private byte[] packageByte45() {
        // Frame bytes 6-7 are always zero, as are 8-9 and 10 below.
        return new byte[]{0, 0};
    }

    private byte[] packageByte67() {
        return new byte[]{0, 0};
    }

    private byte packageByte8() {
        return 0;
    }

    private byte packageByte9() {
        // Example: counter 5 with heartbeat 1 gives 5 + 128 = 0x85; counters above 127 carry into
        // the heartbeat bit.
        return (byte) (msgCounter + (beatHeart << 7));
    }

    private byte[] packageData() {
        // Two fixed bytes, four status bytes at 2-5, zeros at 6-10, counter at 11 and checksum at
        // 12.
        byte[] value = new byte[13];
        value[0] = (byte) 0x11;
        value[1] = (byte) 0x0B;
        value[2] = packageByte0();
        value[3] = packageByte1();
        value[4] = packageByte2();
        value[5] = packageByte3();
        System.arraycopy(packageByte45(), 0, value, 6, 2);
        System.arraycopy(packageByte67(), 0, value, 8, 2);
        value[10] = packageByte8();
        value[11] = packageByte9();
        // A byte accumulator, so the sum wraps modulo 256.
        byte sum = 0;
        for (int i = 5; i <= 11; i++) {//5～11的校验和
            sum += value[i];
        }
        // XOR with 0xFF inverts the low 8 bits; e.g. a sum of 0x12 gives a checksum of 0xED. The
        // sum covers indexes 5-11 only, so bytes 2-4 are not included.
        value[12] = (byte) (sum ^ 0xFF);
        return value;
    }

    @Override
    public byte[] proto2byte() {
        // Rebuilt on every call, so changing a field between sends changes the next frame.
        return packageData();
    }

}
