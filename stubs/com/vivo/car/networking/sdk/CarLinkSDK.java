// Plain stand-in for the vivo car networking SDK's CarLinkSDK
// (com.vivo.car.networking.sdk.CarLinkSDK), written from the project's callers: keeps the detector
// it is given; with no vivo car service on this phone nothing calls it. Not served by any registry.
package com.vivo.car.networking.sdk;

import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;

public final class CarLinkSDK {
    private static final CarLinkSDK INSTANCE = new CarLinkSDK();
    private AbsBleDetector detector;

    private CarLinkSDK() {
    }

    public static CarLinkSDK getInstance() {
        return INSTANCE;
    }

    public void initBleDetector(AbsBleDetector detector) {
        this.detector = detector;
    }
}
