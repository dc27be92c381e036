// Plain stand-in for the ColorOS CarLink SDK's BluetoothKey (com.coloros.ocs.carlink.BluetoothKey), written from
// the project's callers: a car key's address, company, car id and scan filters. Not served by any
// registry.
package com.coloros.ocs.carlink;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.List;

public class BluetoothKey {
    private final String address;
    private final String companyId;
    private final String carId;
    private final List<ScanFilter> scanFilterList;

    BluetoothKey(Builder builder) {
        this.address = builder.address;
        this.companyId = builder.companyId;
        this.carId = builder.carId;
        this.scanFilterList = builder.scanFilterList;
    }

    public String getAddress() {
        return address;
    }

    public String getCarId() {
        return carId;
    }

    public static class Builder {
        private String address;
        private String companyId;
        private String carId;
        private List<ScanFilter> scanFilterList = new ArrayList<>();

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Builder setCarId(String carId) {
            this.carId = carId;
            return this;
        }

        public Builder setScanFilterList(List<ScanFilter> scanFilterList) {
            this.scanFilterList = scanFilterList;
            return this;
        }

        public BluetoothKey build() {
            return new BluetoothKey(this);
        }
    }
}
