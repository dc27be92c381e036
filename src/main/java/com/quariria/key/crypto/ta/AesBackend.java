/*
 * Sends session and data operations to the TA engine inherited from TaBackend, turning byte-array
 * ids and payloads into hex strings first. Each method maps an engine status of 0 to
 * CallResult.success() with the engine's data attached, and any other status to an error whose
 * code is that status. TaBackend assigns the engine in install and isInstalled, and these methods
 * use it without a null check, so one of those must run first.
 */
package com.quariria.key.crypto.ta;

import com.quariria.key.crypto.CallResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.security.OpResult;

public final class AesBackend extends TaBackend {

    /**
     * 功能：发送请求鉴权指令
     *
     * @param data
     * @return CallResult
     */
    @Override
    public final CallResult requestAuth(byte[] data) {
        // Null or empty input is sent as an empty string rather than null, so the engine always
        // receives a String.
        String dat = "";

        if (data != null && data.length != 0) {
            //将data转成十六进制字符串
            dat = ByteTools.hexBytes2String(data);
        }

        //engine.requestAuth ---返回请求的结果
        OpResult result = this.engine.requestAuth(dat);

        //判断请求的状态值如果成功（0）
        boolean isOk = result.status == 0;
        if (isOk) {
            CallResult callResult = CallResult.success();

            //请求成功正常返回请求结果
            return callResult.withData(result.data);
        } else {
            //如果请求没有成功携带错误码返回
            return CallResult.errorWithCode(result.status);
        }
    }

    @Override
    public final CallResult requestSession(byte[] data, byte[] signature) {
        String dat = "";

        if (data != null && data.length != 0) {
            dat = ByteTools.hexBytes2String(data);
        }

        // Only data is hex-encoded; the signature goes to the engine as raw bytes.
        OpResult result = this.engine.requestSession(dat, signature);
        boolean isOk = result.status == 0;
        if (isOk) {
            CallResult callResult = CallResult.success();

            return callResult.withData(result.data);
        } else {
            return CallResult.errorWithCode(result.status);
        }
    }

    @Override
    public final CallResult decryptData(byte[] keyId, byte[] data) {
        String id = "";

        if (keyId != null && keyId.length != 0) {
            id = ByteTools.hexBytes2String(keyId);
        }

        // The key id is hex-encoded, but the payload passes through as bytes.
        OpResult result = this.engine.decryptData(id, data);
        boolean isOk = result.status == 0;
        if (isOk) {
            CallResult callResult = CallResult.success();

            return callResult.withData(result.data);
        } else {
            return CallResult.errorWithCode(result.status);
        }
    }

    @Override
    public final CallResult encryptData(byte[] keyId, byte[] data) {
        String id = "";

        if (keyId != null && keyId.length != 0) {
            id = ByteTools.hexBytes2String(keyId);
        }

        OpResult result = this.engine.encryptData(id, data);
        boolean isOk = result.status == 0;
        if (isOk) {
            CallResult callResult = CallResult.success();

            return callResult.withData(result.data);
        } else {
            return CallResult.errorWithCode(result.status);
        }
    }

    @Override
    public final CallResult verifySession(byte[] data, byte[] key) {
        String dat = "";

        if (data != null && data.length != 0) {
            dat = ByteTools.hexBytes2String(data);
        }

        // The engine returns only a status here, with no payload, so a success carries no data.
        int result = this.engine.verifySession(dat, key);
        if (result == 0) {
            return CallResult.success();
        }
        return CallResult.errorWithCode(result);
    }
}
