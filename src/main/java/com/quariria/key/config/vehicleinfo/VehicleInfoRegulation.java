/*
 * Holds one process-wide Regulation that is created lazily. It starts as an empty Regulation whose
 * isValid is false until setRegulation replaces it.
 */
package com.quariria.key.config.vehicleinfo;

import com.quariria.key.config.vehicleinfo.convert.Regulation;

/**
 * Vehicle info regulation.
 */
public class VehicleInfoRegulation {
    public Regulation regulation = new Regulation();
    public static volatile VehicleInfoRegulation singleton;

    /**
     * Double-checked locking: because singleton is volatile, other threads see a fully built
     * instance.
     */
    public static VehicleInfoRegulation get() {
        if (null == singleton) {
            synchronized (VehicleInfoRegulation.class) {
                if (null == singleton) {
                    singleton = new VehicleInfoRegulation();
                }
            }
        }
        return singleton;
    }

    public Regulation getRegulation() {
        return regulation;
    }

    public void setRegulation(Regulation regulation) {
        this.regulation = regulation;
    }
}
