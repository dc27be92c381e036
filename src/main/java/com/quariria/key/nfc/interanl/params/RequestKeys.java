/*
 * Holds the parameter key strings vin, keyType, carModel, actionType and mobileNo as shared static
 * fields.
 */
package com.quariria.key.nfc.interanl.params;

public final class RequestKeys {

    public static String vinKey = "vin";
    public static String keyTypeKey = "keyType";
    public static String carModelKey = "carModel";
    public static String actionTypeKey = "actionType";
    public static String mobileNoKey = "mobileNo";
}
