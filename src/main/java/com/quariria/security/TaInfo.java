/*
 * Value type returned by SecurityEngine.getTAInfo, holding the version, id, public key, SDK
 * version and serial number as strings. create fills every field from fixed strings, the device
 * serial from DeviceIdentity and a Base64 public key taken from KeyPairFactory.
 */
package com.quariria.security;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.quariria.security.loader.KeyPairFactory;
import com.quariria.security.util.DeviceIdentity;

import java.security.KeyPair;

public class TaInfo
{
    public String version;

    public String taId;

    public String publicKey;

    public String sdkVersion;

    public String serialNumber;

    public final String getVersion()
    {
        return this.version;
    }

    public final String getTaId()
    {
        return this.taId;
    }

    public final String getPublicKey()
    {
        return this.publicKey;
    }

    public final String getSerialNumber()
    {
        return this.serialNumber;
    }

    public final String getSdkVersion()
    {
        return this.sdkVersion;
    }

    /**
     * Builds a new object on each call; nothing is cached, so the key lookup repeats every time.
     */
    public static TaInfo create(Context context)
    {
        TaInfo info = new TaInfo();
        info.publicKey = loadPublicKey();
        info.taId = "AABBCCDDAABBCCDDEEFF200000000020";
        info.serialNumber = DeviceIdentity.getSerialNumber(context);
        info.version = "3.0.0";
        info.sdkVersion = "3.0.0";
        return info;
    }

    public static String loadPublicKey()
    {
        String publicKey;
        try
        {
            KeyPair keyPair = KeyPairFactory.getInstance().getKeyPair("BAo0O01I532oil");
            byte[] publicBytes = keyPair.getPublic().getEncoded();
            // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks, so long
            // keys yield multi-line text.
            publicKey = Base64.encodeToString(publicBytes, 0);
        } catch (Exception ex)
        {
            Log.e("QuaririaTAInfo", "catch exception when checkImportResult " + ex.getMessage());
            // Any failure, including a missing key pair, yields an empty string rather than null,
            // so callers cannot tell a lookup failure from a real value by null checks.
            publicKey = "";
        }
        return publicKey;
    }
}
