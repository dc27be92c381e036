/*
 * Holds shared constant defaults: an enabled flag, a disabled flag and the default cipher type
 * from CryptoModeHolder.
 */
package com.quariria;

import com.quariria.key.sdk.CryptoModeHolder.CipherType;

public final class SdkDefaults {

    /** 默认开启 */
    public static final Boolean ENABLE_FLAG = Boolean.TRUE;
    /** 默认CipherType */
    public static final CipherType DEFAULT_CIPHER = CipherType.QuariRiaTA_AES;
    /** 默认关闭 */
    public static final Boolean DISABLE_FLAG = Boolean.FALSE;

}
