/*
 * Carries one serial number string; the setter returns the bean so that calls can be chained.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;

public class SerialNumberBean implements Serializable {
    public String serialNumber;

    public SerialNumberBean setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }
}
