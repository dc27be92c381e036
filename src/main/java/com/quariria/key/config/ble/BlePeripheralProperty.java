/*
 * Holds five BLE peripheral settings that a nested Builder collects and build() copies into a new
 * instance. The public no-argument constructor skips the Builder, so its fields keep Java's
 * defaults (0 or null), not the Builder's defaults.
 */
package com.quariria.key.config.ble;

public class BlePeripheralProperty {
    public int locationType;

    public String bleNamePrefix;
    public int bleNameType;
    public int bleMtuSize;
    public int bleAdvertisingType;


    public int getBleAdvertisingType() {
        return bleAdvertisingType;
    }

    public int getBleMtuSize() {
        return bleMtuSize;
    }

    public String getBleNamePrefix() {
        return bleNamePrefix;
    }

    public int getBleNameType() {
        return bleNameType;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Copies the Builder's values when build() runs, so later setter calls on the same Builder do
     * not change an instance that is already built.
     */
    private BlePeripheralProperty(Builder builder) {
        this.bleNamePrefix = builder.bleNamePrefix;
        this.bleNameType = builder.bleNameType;
        this.locationType = builder.locationType;
        this.bleMtuSize = builder.bleMtuSize;
        this.bleAdvertisingType = builder.bleAdvertisingType;
    }

    public BlePeripheralProperty() {
    }

    public static class Builder {
        /**
         * These are the defaults used when a setter is never called: location type 3, name type 2,
         * MTU 203 and advertising type 0. The name prefix has no default and stays null.
         */
        public int locationType = 3;
        public String bleNamePrefix;
        public int bleNameType = 2;
        public int bleMtuSize = 203;
        public int bleAdvertisingType = 0;

        public BlePeripheralProperty build() {
            return new BlePeripheralProperty(this);
        }

        /**
         * Each setter stores its value without checks and returns this so calls can chain, for
         * example new Builder().setBleMtuSize(247).build().
         */
        public Builder setLocationType(int locationType) {
            this.locationType = locationType;
            return this;
        }


        public Builder setBleNamePrefix(String bleNamePrefix) {
            this.bleNamePrefix = bleNamePrefix;
            return this;
        }

        public Builder setBleNameType(int bleNameType) {
            this.bleNameType = bleNameType;
            return this;
        }

        public Builder setBleMtuSize(int bleMtuSize) {
            this.bleMtuSize = bleMtuSize;
            return this;
        }

        public Builder setBleAdvertisingType(int bleAdvertisingType) {
            this.bleAdvertisingType = bleAdvertisingType;
            return this;
        }
    }
}
