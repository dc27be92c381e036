/*
 * Only nests the two-constant enum of digital key cipher types; the holder class itself keeps no
 * state.
 */
package com.quariria.key.sdk;

public final class CryptoModeHolder
{

    /**
     * 数字钥匙加密类型定义
     */
    public enum CipherType
    {
        QuariRiaTA_AES,
        QuariRiaTA_PKI,
    }

}
