/*
 * Decodes a fixed-layout status frame of at least twelve bytes into an AvpVehicleStatus by
 * shifting and masking bit fields. As a side effect it replaces the static info with a
 * display-oriented summary of the AVP codes, speed, remaining route leg and power status. The
 * returned status carries the quit indicator and driver request that AvpTerminateHandler reads.
 * info always reflects only the most recently parsed frame, shared by every caller.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;

public class VehicleInfoParser {
    /**
     * Replaced with a new object on every parse; readers see whichever frame was parsed last.
     */
    public static Info info;
    public static AvpVehicleStatus getAvpVehicleStatus(byte[] data){
        // A null or shorter array throws before info is assigned, so info keeps the previous
        // frame.
        AvpVehicleStatus status =new AvpVehicleStatus();
        status.sunRoofStatus=data[0]&0x0f;
        // Shifting a negative byte sign-extends, but each mask keeps only the wanted bits, so
        // every field comes out non-negative.
        status.powerStatus = (data[0]>>4)&0x03;
        status.keyPositionStatus=(data[0]>>6)&0x03;//6-7
        status.trunkStatus=data[1]&0x01;//0
        status.bonnetStatus=(data[1]>>1)&0x01;//1
        status.rrDoorStatus=(data[1]>>2)&0x01;//2
        status.rlDoorStatus=(data[1]>>3)&0x01;//3
        status.passengerDoorStatus=(data[1]>>4)&0x01;//4
        status.driverDoorStatus=(data[1]>>5)&0x01;//5
        status.passengerLockStatus=(data[1]>>6)&0x01;//6
        status.driverDoorLockStatus=(data[1]>>7)&0x01;//7

        status.rrWindowStatus=data[2]&0x03;
        status.rlWindowStatus=(data[2]>>2)&0x03;
        status.frWindowStatus=(data[2]>>4)&0x03;
        status.flWindowStatus=(data[2]>>6)&0x03;

        status.chargingGunStatus=data[3]&0x03;//bit1 - bit0
        status.vcuReadyStatus=(data[3]>>3)&0x01;//bit3
        status.gearInfo = (data[3]>>4)&0x0f;//bit7 - bit4


        //速度有效位
        int valid = (data[4] >> 5)&0x01;//bit5
        if(valid == 1){
            // Thirteen bits: the low five bits of byte 4 become bits 8-12 and byte 5 fills bits
            // 0-7, its &0xff stopping sign extension; the validity bit is masked out. Example:
            // data[4]=0x21, data[5]=0x00 gives 0x2100&0x1fff=256, times 0.0526 is about 13.47.
            int value = ((data[4]<<8)+(data[5]&0xff))&0x1fff;
            status.vehicleSPeed=value *0.0526F;
        }else {
            // An invalid reading is reported as zero speed rather than the raw value.
            status.vehicleSPeed =0;
        }

        status.avpStatus=data[6]&0x07;

        status.avpRecInd=(data[6]>>3)&0x07;
        // Six-bit value in the range 0-63; the top two bits of the same byte are read separately
        // as the control signal source.
        status.avpQuitInd=data[7]&0x3f;
        status.avpControlSignalSrc=(data[7]>>6)&0x03;
        status.avpDriverRequest=data[8]&0x3F;
        status.avpResRouteLeg=data[9]&0xFF;
        status.msgCount=data[10]&0x0F;
        status.msgCheckSum = data[11]&0xff;

        // Info gets the three indicator codes as hex text and avpStatus as a number; speed,
        // distance and power are filled in after construction.
        info = new Info(status.avpStatus, status.avpRecInd, status.avpQuitInd, status.avpDriverRequest);
        info.speed = status.vehicleSPeed;
        info.setDistance(status.avpResRouteLeg);
        info.powerStatus = status.powerStatus;

        return status;
    }

    public static class Info {
        public int avpStatus;
        public String avpRecInd;
        public String avpQuitInd;
        public String avpDriverRequest;
        public float speed;
        public int distance;
        public int powerStatus;

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public Info(int avpStatus, int avpRecInd, int avpQuitInd, int avpDriverRequest) {
            this.avpStatus = avpStatus;
            // Upper case without zero padding: 26 becomes "0x1A" and 5 becomes "0x5".
            this.avpRecInd = String.format("0x%s", Integer.toHexString(avpRecInd).toUpperCase());
            this.avpQuitInd = String.format("0x%s", Integer.toHexString(avpQuitInd).toUpperCase());
            this.avpDriverRequest = String.format("0x%s", Integer.toHexString(avpDriverRequest).toUpperCase());
        }

        public int getAvpStatus() {
            return avpStatus;
        }

        public void setAvpStatus(int avpStatus) {
            this.avpStatus = avpStatus;
        }

        public String getAvpRecInd() {
            return avpRecInd;
        }

        public void setAvpRecInd(String avpRecInd) {
            this.avpRecInd = avpRecInd;
        }

        public String getAvpQuitInd() {
            return avpQuitInd;
        }

        public void setAvpQuitInd(String avpQuitInd) {
            this.avpQuitInd = avpQuitInd;
        }

        public String getAvpDriverRequest() {
            return avpDriverRequest;
        }

        public void setAvpDriverRequest(String avpDriverRequest) {
            this.avpDriverRequest = avpDriverRequest;
        }
    }
}
