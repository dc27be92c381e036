// Plain stand-in for the vivo car networking SDK's BleConfig
// (com.vivo.car.networking.sdk.nearby.api.ble.BleConfig), written from the project's callers: the
// car's ids a BLE detector is registered with. Not served by any registry.
package com.vivo.car.networking.sdk.nearby.api.ble;

public class BleConfig {
    public String carUUID;
    public String UUID;
    public String MAC;
    public String custom;
}
