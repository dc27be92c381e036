/*
 * Integer warning codes from 1 to 17, with no gaps or repeats, which
 * CustomVehicleStatusInfoTransfer.getWarnItemList adds to its list. Each code stands for a door,
 * lock, trunk, start-state, lamp or handbrake field found in an unexpected state.
 */
package com.quariria.key.plugin.vehicle;

/**
 * Describe:车辆警告事件
 */

public class VehicleWarnEvent {

    /**
     * Codes 1 to 4 are raised when a door bit is 0; every higher code is raised when its field is
     * non-zero.
     */
    public static final int UN_DRIVE_DOOR_CLOSED    = 1;    //驾驶员房门未关闭
    public static final int UN_PESSENGER_DOOR_CLOSE = 2;    //副驾驶未关闭
    public static final int UN_LEFT_BEHIND_DOOR_CLOSE  = 3; //左后房门未关闭
    public static final int UN_RIGHT_BEHIND_DOOR_CLOSE = 4; //右后房门未关闭

    public static final int UN_DRIVE_LOOKDOOR_CLOSED     = 5;   //主驾驶门弹锁
    public static final int UN_PESSENGER_LOOKDOOR_CLOSE  = 6;   //副驾驶门弹锁
    public static final int UN_LEFT_BEHIND_LOORDOOR_CLOSE= 7;   //左后房门弹锁
    public static final int UN_RIGHT_BEHIND_LOOKDOOR_CLOSE=8;   //右后房门弹锁

    public static final int UN_TRUNK_CLOSE      = 9;   //后备箱
    public static final int UN_CAR_START_STATE_CLOSE      = 10;   //车辆启动状态

    public static final int UN_POSITION_LIGHT_CLOSE   = 11;  //位置灯
    public static final int UN_FRONT_FOG_LIGHT_CLOSE  = 12;  //前雾灯
    public static final int UN_BEHIND_FOG_LIGHT_CLOSE = 13;  //后雾灯

    public static final int UN_HIGH_BEAM_LIGHT_CLOSE = 14;    //远光灯
    public static final int UN_NEAR_BEAM_LIGHT_CLOSE = 15;    //近光灯
    public static final int UN_CORNERING_LIGHT_CLOSE = 16;    //转向灯


    public static final int UN_HANDBRAKE_CLOSE       = 17;    //驻车制动

}
