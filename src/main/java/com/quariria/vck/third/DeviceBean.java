/*
 * Plain holder for one car's scan identifiers, with a toString that prints every field for
 * logging.
 */
package com.quariria.vck.third;

/**
 * The car a vendor keep-alive wrapper registers for nearby scanning; the SDK's wrappers fill the
 * public fields by reflection.
 */
public class DeviceBean {
    public String vin;
    public String macAddress;
    public String serviceUUID;
    public String companyId;

    /**
     * A field that is still null prints as the word null, because string concatenation converts
     * null that way.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "vin='" + vin + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", serviceUUID='" + serviceUUID + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }
}
