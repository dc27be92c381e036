/*
 * Mutable holder for the key, iv and data byte arrays that TaBackend.storeKey hands to the engine
 * in that order; the setters store the given arrays as they are.
 */
package com.quariria.key.crypto;

public final class KeyMaterial {
    public byte[] key;
    public byte[] iv;
    public byte[] data;

    public final byte[] getKey() {
        return this.key;
    }

    public final void setKey(byte[] bytes) {
        this.key = bytes;
    }

    public final void setData(byte[] bytes) {
        this.data = bytes;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final byte[] getIv() {
        return this.iv;
    }

    public final void setIv(byte[] bytes) {
        this.iv = bytes;
    }
}
