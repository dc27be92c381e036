/*
 * Receives the bond-state result (0x81 or 0); the base onResult ignores it, so subclasses override
 * it.
 */
package com.quariria.key.ble.bond;

public class BondStateCallback {
    public void onResult(int state) {
    }
}
