/*
 * Integer codes for parking-assist states, running 0 to 5 from off through searching, guidance,
 * completion and failure; -1 lies outside that range.
 */
package com.quariria.key.park.business.constants;

public class ApaStatus {

    //Off
    public static final int APA_OFF = 0;
    //待机
    public static final int APA_STANDBY = 1;
    //车位搜寻中
    public static final int APA_SEARCHING = 2;
    //泊车指引中
    public static final int APA_GUIDANCE_ACTIVE = 3;
    //泊车完成
    public static final int APA_COMPLETE = 4;
    //泊车终止
    public static final int APA_FAILURE = 5;

    public static final int APA_NONE = -1;// 自定义的
}
