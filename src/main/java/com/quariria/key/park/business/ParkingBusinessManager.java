package com.quariria.key.park.business;

import com.quariria.key.c.O00000oO;

/**
 * 泊车业务管理类，VIN区分，根据VIN发送获取业务实例
 */
public class ParkingBusinessManager extends O00000oO<ParkingBusiness> {

    /**
     * 本次的VIN
     */
    public String nowVin = "";

    /**
     * 单例持有器
     */
    public static class Holder {
        /**
         * Built once, when Holder is first loaded, via getInstance.
         */
        public static ParkingBusinessManager holder = new ParkingBusinessManager();
    }

    /**
     * 业务管理类
     *
     * @return 业务管理类实例
     */
    public static ParkingBusinessManager getInstance() {
        return Holder.holder;
    }

    /**
     * 根据VIN获取业务实例
     *
     * @param vin 本次业务VIN
     * @return 业务实例
     */
    public synchronized ParkingBusiness getParkingBusiness(String vin) {
        // generate() reads nowVin, so it must be set before super.get; the method is synchronized
        // so concurrent calls with different VINs cannot create a business with the wrong VIN.
        nowVin = vin;
        return super.get(vin);
    }

    @Override
    public ParkingBusiness generate() {
        return new ParkingBusiness(nowVin);
    }
}
