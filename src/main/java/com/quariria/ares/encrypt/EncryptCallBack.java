/*
 * Single-method hook, so a lambda can implement it; the returned string is what gets stored.
 */
package com.quariria.ares.encrypt;

/**
 * Encrypts a record's JSON before it is stored and uploaded.
 */
public interface EncryptCallBack {
    String onEncrypt(String str);
}
