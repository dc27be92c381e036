/*
 * Holds one verification setting for a vehicle: its vin, an int type code and whether the setting
 * is switched on. These are given in the constructor and changeable through setters.
 */
package com.quariria.key.compat.stone.business.bean;

import com.google.gson.Gson;

/**
 * 车辆验证配置信息
 */
public class VckSetupBean {
    /**
     * vin
     */
    public String vin;

    /**
     * 验证类型
     */
    public int type;

    /**
     * 是否开启
     */
    public boolean isOpen;

    public VckSetupBean(String vin, int type, boolean isOpen) {
        this.vin = vin;
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public String getVin() {
        return vin;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Serialises through a new Gson on each call, giving JSON of the fields such as
        // {"vin":"...","type":1,"isOpen":true}. A null vin is left out under Gson's default
        // settings.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
