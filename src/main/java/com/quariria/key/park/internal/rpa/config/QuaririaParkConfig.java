/*
 * Holds one mutable press-type setting, starting at 0, behind a plain getter and setter.
 */
package com.quariria.key.park.internal.rpa.config;

public class QuaririaParkConfig {

    public int pressType = 0;

    public int getPressType() {
        return pressType;
    }

    public void setPressType(int pressType) {
        this.pressType = pressType;
    }
}
