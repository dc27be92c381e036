/*
 * Holds the mutable state of one key exchange: the local EC key pair, the peer EC public key, a
 * challenge, the derived session key and the nonce, signature, ciphertext and MAC key. Every field
 * starts null and is public, so it can also be set without the setters. Getters hand back the
 * stored array reference itself, so a caller that changes the returned bytes changes this state.
 */
package com.quariria.security;

import java.security.KeyPair;
import java.security.interfaces.ECPublicKey;

public class KeyState
{

    public KeyPair keyPair = null;
    public ECPublicKey ecPublicKey = null;
    public byte[] challenge = null;
    public byte[] sessionKey = null;
    public byte[] nonce = null;
    public byte[] signature = null;
    public byte[] cipherText = null;
    public byte[] macKey = null;

    /**
     * Stays null until setSessionKey is called; callers must handle that case.
     */
    public final byte[] getSessionKey()
    {
        return this.sessionKey;
    }

    public final byte[] getNonce()
    {
        return this.nonce;
    }

    public final KeyPair getKeyPair()
    {
        return this.keyPair;
    }

    public final void setKeyPair(KeyPair keyPair)
    {
        this.keyPair = keyPair;
    }

    public final void setEcPublicKey(ECPublicKey ecPublicKey)
    {
        this.ecPublicKey = ecPublicKey;
    }

    public final byte[] getMacKey()
    {
        return macKey;
    }

    public final byte[] getCipherText()
    {
        return cipherText;
    }

    public final byte[] getSignature()
    {
        return signature;
    }

    public final void setSignature(byte[] signature)
    {
        this.signature = signature;
    }

    /**
     * Overwrites all four fields in one call, including any signature set earlier through
     * setSignature, so call order decides which signature remains.
     */
    public final void setMaterials(byte[] nonce, byte[] signature, byte[] cipherText, byte[] macKey)
    {
        this.nonce = nonce;
        this.signature = signature;
        this.cipherText = cipherText;
        this.macKey = macKey;
    }

    public final void setChallenge(byte[] challenge)
    {
        this.challenge = challenge;
    }

    public final ECPublicKey getEcPublicKey()
    {
        return ecPublicKey;
    }

    public final byte[] getChallenge()
    {
        return challenge;
    }

    public final void setSessionKey(byte[] sessionKey)
    {
        this.sessionKey = sessionKey;
    }
}
