/*
 * Carries only a vin string, set through its single constructor.
 */
package com.galrato.basemodule.data.network.model;

public class ReqGetAcTaskList {
    public String vin;

    public ReqGetAcTaskList(String vin) {
        this.vin = vin;
    }

}
