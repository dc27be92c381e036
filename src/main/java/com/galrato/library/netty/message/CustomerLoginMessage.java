/*
 * Mutable holder for the customer id and token with no checks of its own, so an unset id reads as
 * 0 and an unset token as null.
 */
package com.galrato.library.netty.message;

/**
 * Payload of the type 1 login message sent when the channel opens. Its public fields become the
 * JSON keys.
 */
public class CustomerLoginMessage {
    public int customerId;
    public String token;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
