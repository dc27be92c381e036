/*
 * Single shared manager that returns an RpaBusiness per vehicle vin; generate builds new ones from
 * nowVin.
 */
package com.quariria.key.park.internal.rpa;

import com.quariria.key.multiton.Multiton;

/**
 * 管理全部具备的RPA车场逻辑
 *
 */
public class ParkingBusinessManager extends Multiton<RpaBusiness> {

    public static class Holder {
        public static final ParkingBusinessManager holder = new ParkingBusinessManager();
    }

    public static ParkingBusinessManager getInstance() {
        return ParkingBusinessManager.Holder.holder;
    }

    public String nowVin = "";

    /**
     * 获取某个车辆的车场功能
     *
     * @param vin 车辆编号
     * @return the parking business
     */
    public synchronized RpaBusiness getParkingBusiness(String vin) {
        // Set under the lock before get, so generate, which reads nowVin, sees this call's vin.
        nowVin = vin;
        return get(vin);
    }

    @Override
    public RpaBusiness generate() {
        return new RpaBusiness(nowVin);
    }
}
