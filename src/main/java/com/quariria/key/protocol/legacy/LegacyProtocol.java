/*
 * Implements SecurityBackend with no secure environment behind it. install reports a passed check
 * at once, and isInstalled always answers false. The data calls either return null or wrap their
 * input, or a small fixed payload, in a successful CallResult. The class holds no state, so calls
 * may come in any order. Callers must handle a null CallResult from the session, signing, key
 * management, transmit and command methods.
 */
package com.quariria.key.protocol.legacy;

import android.content.Context;

import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.cert.model.CertData;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.KeyMaterial;
import com.quariria.key.crypto.SecurityBackend;
import com.quariria.key.crypto.TaInfo;
import com.quariria.key.crypto.model.RemoteConfig;

/**
 * 不经过安全环境的协议实现：部分操作直接返回成功结果，其余返回null
 */
public final class LegacyProtocol extends SecurityBackend {
    @Override
    public final void install(Context context, SecurityCallback callback) {
        // The callback fires on the calling thread before install returns.
        callback.onCheckPassed();
    }

    @Override
    public final boolean isInstalled(Context context) {
        // Always false, even after install has completed.
        return false;
    }

    @Override
    public final TaInfo getTaInfo() {
        return new TaInfo();
    }

    @Override
    public final CallResult getKeyInfo(byte[] request) {
        // Reports success with a single zero byte as the key info.
        CallResult result = new CallResult();
        result.markSuccess(true);
        result.withData(new byte[1]);
        return result;
    }

    @Override
    public final CallResult requestSession(byte[] command, byte[] deviceCertificate) {
        return null;
    }

    /**
     * Frames the input as a 0x00 header, a one-byte length and the data. For example, {a,b,c}
     * becomes {0x00,0x03,a,b,c}, and null becomes {0x00,0x00}.
     */
    @Override
    public final CallResult decryptData(byte[] command, byte[] decryptData) {
        CallResult result = new CallResult();
        result.markSuccess(true);
        decryptData = (decryptData == null) ? new byte[0] : decryptData;
        final byte[] staticHead = {(byte) 0x00};
        // The length is cast to a byte, so inputs longer than 255 bytes wrap; 256 bytes give a
        // length byte of 0.
        final byte[] len = {(byte) decryptData.length};
        final byte[] allData = new byte[decryptData.length + 1 + 1];
        System.arraycopy(staticHead, 0, allData, 0, staticHead.length);
        System.arraycopy(len, 0, allData, staticHead.length, len.length);
        System.arraycopy(decryptData, 0, allData, staticHead.length + len.length, decryptData.length);
        result.withData(allData);
        return result;
    }

    @Override
    public final CallResult sign(byte[] message) {
        return null;
    }

    @Override
    public final CallResult verifySession(byte[] command, byte[] signature) {
        CallResult result = new CallResult();
        result.markSuccess(true);
        // The signature itself is handed back as the session result.
        result.withData(signature);
        return result;
    }

    @Override
    public final CallResult encryptData(byte[] command, byte[] encryptData) {
        CallResult result = new CallResult();
        result.markSuccess(true);
        // The input is returned as the result data without any transformation.
        result.withData(encryptData);
        return result;
    }

    @Override
    public final CallResult storeKey(byte[] command, KeyMaterial stage) {
        return null;
    }

    @Override
    public final CallResult deleteKey(byte[] message) {
        return null;
    }

    @Override
    public final CallResult loadKey(byte[] keyId, CertData certData) {
        return null;
    }

    @Override
    public final CallResult updateKey(byte[] keyId, byte[] certData) {
        return null;
    }

    @Override
    public final CallResult transmit(byte[] command) {
        return null;
    }

    @Override
    public final CallResult transmitWithLength(byte[] bytes, int i) {
        return null;
    }

    @Override
    public final CallResult exchangeKey(byte[] command, byte[] certData) {
        return null;
    }

    @Override
    public final CallResult wrapKey(byte[] command, byte[] certData) {
        return null;
    }

    @Override
    public final CallResult unwrapKey(byte[] command, byte[] certData) {
        return null;
    }

    @Override
    public final CallResult requestAuth(byte[] message) {
        // Reports success with empty data.
        CallResult result = new CallResult();
        result.markSuccess(true);
        result.withData(new byte[0]);
        return result;
    }

    @Override
    public final CallResult processCommand(byte[] command, int vin, RemoteConfig config) {
        return null;
    }
}
