package com.quariria.key;

import com.quariria.key.alive.third.AliveWrapper;
import com.quariria.key.alive.third.Response;

/**
 * Static facade over the AliveWrapper singleton. Every method is synchronized on this class, so
 * calls from different threads run one at a time but are not ordered against
 * QuaririaSecureKeyManager.
 */
public class QuaririaAliveManager {

    /**
     * 开启 Alive 功能
     *
     * @param vin 车架号
     */
    public static synchronized Response enableAlive(String vin) {
        return AliveWrapper.getInstance().enableAlive(vin);
    }

    /**
     * 关闭 Alive 功能
     *
     * @param vin 车架号
     */
    public static synchronized Response disableAlive(String vin) {
        return AliveWrapper.getInstance().disableAlive(vin);
    }


    /**
     * 获取 Alive 功能的开启状态
     *
     * @param vin 车架号
     */
    public static synchronized Response getEnableState(String vin) {
      // The public name says state while the call reads the enable result; the Response is passed
      // back as received.
      return AliveWrapper.getInstance().isEnableSuccess(vin);
    }

    /**
     * 查询设备是否支持 alive 功能
     */
    public static synchronized Response getSupportState() {
      return   AliveWrapper.getInstance().isSupportAlive();
    }
}
