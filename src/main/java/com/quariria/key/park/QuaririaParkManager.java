/*
 * Gives the app a single entry point for parking with one vehicle; each method forwards one call
 * to the ParkingBusiness looked up by the vehicle's VIN when the manager is built.
 */
package com.quariria.key.park;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.park.business.ParkingBusiness;
import com.quariria.key.park.business.ParkingBusinessManager;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;

/**
 * 泊车的入口管理类
 */
public class QuaririaParkManager {

    /**
     * 泊车SDK的实现，这里持有泊车的业务对象。每次进行泊车相关行为的时候，都会通过泊车业务对象进行操作
     */
    public ParkingBusiness parkingBusiness;

    /**
     * 构造器，必须传入车辆实例信息
     *
     * @param quaririaVehicleProperty 车辆实例
     */
    public QuaririaParkManager(QuaririaVehicleProperty quaririaVehicleProperty) {
        // The business is looked up once here by VIN and reused for every later call; a null
        // vehicle property fails at getVin().
        parkingBusiness = ParkingBusinessManager.getInstance().getParkingBusiness(quaririaVehicleProperty.getVin());
    }

    /**
     * 设置泊车回调
     *
     * @param listener 回调
     */
    public void setParkListener(QuaririaParkListener listener) {
        parkingBusiness.setParkListener(listener);
    }

    /**
     * Cancels only when ParkingBusiness.externalCancelPark finds an active session that is not
     * already completed, switched off or being cancelled by the SDK; otherwise it only logs.
     */
    public void cancelPark() {
        parkingBusiness.externalCancelPark();
    }

    /**
     * 真正的泊入启动，这个函数会立刻向车辆端启动泊车
     */
    public void enableParkIn() {
        parkingBusiness.enableParkingIn();
    }

    /**
     * 设置按压状态
     *
     * @param isPressing 是否有效按压，true：按压--泊车中，false：非按压--泊车中断
     */
    public void setEffectivelyTouching(boolean isPressing) {
        parkingBusiness.setEffectivelyTouching(isPressing);
    }

    /**
     * 开始泊出
     */
    public void parkOut() {
        parkingBusiness.parkingOut();
    }

    /**
     * 设置泊出的时候，车辆前进/后退
     *
     * @param parkOutDirection 前进/后退
     */
    public void setParkOutDirection(int parkOutDirection) {
        parkingBusiness.setParkOutDirection(parkOutDirection);
    }
}
