/*
 * Process-wide singleton that picks the security backend from SDKConfigManager.getSecurityType():
 * the PKI and AES types get their TA backends, and any other type gets LegacyProtocol. The
 * constructor makes the first choice. refreshProvider can redo it, and getProvider redoes it
 * lazily if the field is null.
 */
package com.quariria.key.crypto;

import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.crypto.ta.AesBackend;
import com.quariria.key.crypto.ta.PkiBackend;
import com.quariria.key.protocol.legacy.LegacyProtocol;
import com.quariria.key.sdk.CryptoModeHolder.CipherType;

//功能：安全模块提供方
public class SecurityProvider {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile SecurityProvider instance;
    public SecurityBackend provider;

    public SecurityProvider() {
       initProvider();
    }

    public static SecurityProvider getInstance() {
        /**
         * 双检查机制，instance 使用 volatile 修饰
         */
        if (instance == null) {
            synchronized(SecurityProvider.class) {
                if (instance == null) {
                    instance = new SecurityProvider();
                }
            }
        }
        return instance;
    }


    /**
     * 功能：刷新提供方，取决于当前的安全模块提供方是否为 QuariRiaTA_PKI
     */
    public final void refreshProvider() {
        // Rebuilds only for the PKI type, replacing the current backend with a fresh PkiBackend
        // and discarding the state the previous instance held; other types keep their existing
        // instance.
        if (SDKConfigManager.getSecurityType() == CipherType.QuariRiaTA_PKI) {
            initProvider();
        }
    }

    private void initProvider() {
        switch (SDKConfigManager.getSecurityType()) {
            //PKI安全模块提供者
            case QuariRiaTA_PKI:
                provider = new PkiBackend();
                break;
            //AES安全模块提供者
            case QuariRiaTA_AES:
                provider = new AesBackend();
                break;
            default:
                provider = new LegacyProtocol();
                break;
        }
    }

    //获取安全模块提供方的通道
    public final SecurityBackend getProvider() {
        // The constructor already sets provider, but the field is public, so this branch
        // re-creates it if it has been cleared.
        if (this.provider == null) {
            initProvider();
        }
        return this.provider;
    }
}
