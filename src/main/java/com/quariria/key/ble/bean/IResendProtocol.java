/*
 * Lets the sender fetch the BleResendManager that each implementing protocol supplies itself.
 */
package com.quariria.key.ble.bean;

/**
 * A protocol that is resent until its response arrives; its manager holds the resend policy.
 */
public interface IResendProtocol {
    BleResendManager getResendManager();
}
