package com.quariria.key.park.internal.avp.state;

/**
 * SDK 内部 AVP 状态，按流程先后递增（调用方按大小比较）
 */
public class AvpInternalState {
    //初始态
    public static final int AVP_STATE_INITIAL = 0;
    //唤醒中
    public static final int AVP_STATE_STARTING = 1;
    //唤醒中被取消
    public static final int AVP_STARTING_CANCEL = 2;
    //自检中
    public static final int AVP_STATE_SELF_CHECKING = 3;
    //激活成功
    public static final int AVP_STATE_START_SUCCEED = 4;
    //路线查询成功
    public static final int AVP_STATE_PATH_QUERY_SUCCEED = 5;
    //路线已选择
    public static final int AVP_STATE_PATH_SELECTED = 6;
    //检索中
    public static final int AVP_STATE_SEARCHING = 7;
    //检查成功
    public static final int AVP_STATE_CHECK_SUCCEED = 8;
    //泊车中
    public static final int AVP_STATE_ACTIVE = 9;
    //到达车位
    public static final int AVP_STATE_COMPLETE = 10;
    //完成后回到待机
    public static final int AVP_STATE_COMPLETE_TO_STANDBY = 11;
    //泊车结束
    public static final int AVP_STATE_PARKING_END = 12;
    //终止
    public static final int AVP_TERMINAL = 13;
}
