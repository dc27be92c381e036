/*
 * Per-vehicle record of version strings (location algorithm, BLE software, MCU hardware, secure
 * chip) keyed by VIN. The constructor is private, so instances are built only through the nested
 * Builder. toString uses Gson to serialize the record to JSON with the field names as keys; fields
 * never set stay null, and Gson leaves them out by default.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

public class QuaririaVehicleFeatureVersion {

    public String vin; // 车辆vin码
    public String locationAlgorithmVersion;   // 定位算法版本
    public String bleSoftwareVersion;
    public String MCUHardwareVersion;
    public String secureChipVersion;

    public String getBleSoftwareVersion() {
        return bleSoftwareVersion;
    }

    public String getLocationAlgorithmVersion() {
        return locationAlgorithmVersion;
    }

    public String getMCUHardwareVersion() {
        return MCUHardwareVersion;
    }

    public String getSecureChipVersion() {
        return secureChipVersion;
    }

    public String getVin() {
        return vin;
    }


    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    /**
     * Copies each builder field once, so changing the builder afterwards does not affect an
     * instance already built.
     */
    private QuaririaVehicleFeatureVersion(Builder builder) {
        vin = builder.vin;
        locationAlgorithmVersion = builder.locationAlgorithmVersion;
        bleSoftwareVersion = builder.bleSoftwareVersion;
        MCUHardwareVersion = builder.MCUHardwareVersion;
        secureChipVersion = builder.secureChipVersion;
    }


    /**
     * Each setter returns the builder so calls chain, for example new
     * Builder().setVin(v).setBleSoftwareVersion(b).build(). build may be called repeatedly and
     * gives a separate instance each time.
     */
    public static class Builder {
        public String vin; // 车辆vin码
        public String locationAlgorithmVersion;   // 定位算法版本
        public String bleSoftwareVersion;
        public String MCUHardwareVersion;
        public String secureChipVersion;

        public Builder() {
        }

        public Builder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public Builder setLocationAlgorithmVersion(String serverVersion) {
            this.locationAlgorithmVersion = serverVersion;
            return this;
        }


        public Builder setBleSoftwareVersion(String bleSoftwareVersion) {
            this.bleSoftwareVersion = bleSoftwareVersion;
            return this;
        }

        public Builder setMCUHardwareVersion(String MCUHardwareVersion) {
            this.MCUHardwareVersion = MCUHardwareVersion;
            return this;
        }

        public Builder setSecureChipVersion(String secureChipVersion) {
            this.secureChipVersion = secureChipVersion;
            return this;
        }


        public QuaririaVehicleFeatureVersion build() {
            return new QuaririaVehicleFeatureVersion(this);
        }
    }
}
