package com.quariria.key.park.internal.rpa.constants;

/**
 * 车端驾驶指令请求
 */
public class RpaDriverRequest {
    /**
     * 请求选择泊出方向
     */
    public static final int POC_DIRECTION_SELECT = 0x0E;
}
