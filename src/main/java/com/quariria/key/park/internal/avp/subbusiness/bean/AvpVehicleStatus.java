package com.quariria.key.park.internal.avp.subbusiness.bean;

/**
 * Fields decoded from the status frame by VehicleInfoParser; each one keeps only the bits that
 * were masked out of the frame.
 */
public class AvpVehicleStatus {
    //天窗状态
    public int sunRoofStatus;

    //电源状态
    public int powerStatus;

    //钥匙位置
    public int keyPositionStatus;

    //后备箱门状态
    public int trunkStatus;

    // 前机舱门状态
    public int bonnetStatus;

    //  后右门状态
    public int rrDoorStatus;

    //  后左门状态
    public int rlDoorStatus;

    // 副驾门状态
    public int passengerDoorStatus;

    //  主驾门状态
    public int driverDoorStatus;

    //  副驾门锁状态
    public int passengerLockStatus;

    // 主驾门锁状态
    public int driverDoorLockStatus;


    //  右后车窗状态
    public int rrWindowStatus;

    //  左后车窗状态
    public int rlWindowStatus;

    //  右前车窗状态
    public int frWindowStatus;

    //  左前车窗状态
    public int flWindowStatus;

    //充电枪状态
    public int chargingGunStatus;
    //vcu就绪状态
    public int vcuReadyStatus;

    /**
     * 4-bit gear value taken from bits 7-4 of byte 3.
     */
    public int gearInfo;

    //车辆速度
    public float vehicleSPeed;

    /**
     * avpStatus and avpRecInd are 3-bit values and avpQuitInd is 6-bit, so it ranges from 0 to 63.
     */
    public int avpStatus;
    public int avpRecInd;
    public int avpQuitInd;
    public int avpControlSignalSrc;//控制权

    //  驾驶指令
    public int avpDriverRequest;

    //  停车距离
    public int avpResRouteLeg;

    //  计数
    public int msgCount;

    // 校验和
    public int msgCheckSum;

}
