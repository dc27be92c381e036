/*
 * Connects SecurityBackend to SecurityEngine, the TA API, and serves as the base that AesBackend
 * extends. install or isInstalled creates the engine from a Context on first use, and later calls
 * reuse the engine field. Key ids arrive as bytes and reach the engine as hex strings, or as an
 * empty string when the id is null or empty. An engine status of 0 becomes success, and any other
 * status becomes an error carrying that status.
 */
package com.quariria.key.crypto.ta;

import android.content.Context;

import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.KeyMaterial;
import com.quariria.key.crypto.SecurityBackend;
import com.quariria.key.crypto.TaInfo;
import com.quariria.key.tools.ByteTools;
import com.quariria.security.OpResult;
import com.quariria.security.SecurityEngine;
import com.quariria.security.ta.exception.TaException;
import com.quariria.security.ta.callback.InstallCallback;

public class TaBackend extends SecurityBackend {
    //com.quariria.security.SecurityEngine
    public SecurityEngine engine;

    @Override
    public final CallResult storeKey(byte[] keyId, KeyMaterial km) {
        String id = "";

        if (keyId != null && keyId.length != 0) {
            id = ByteTools.hexBytes2String(keyId);
        }

        // Passes km's key, iv and data by position, so km must not be null.
        int result = this.engine.storeKey(id, km.getKey(), km.getIv(), km.getData());
        if (result == 0) {
            return CallResult.success();
        }
        return CallResult.errorWithCode(result);
    }

    @Override
    public final TaInfo getTaInfo() {
        //车钥匙SDK TA信息
        TaInfo taInfo = new TaInfo();

        //com.quariria.security.TaInfo
        com.quariria.security.TaInfo info = this.engine.getTAInfo();

        // Maps engine fields onto TaInfo crosswise: serial number to tsn, TA id to version, engine
        // version to model, public key to serial and SDK version to name.
        taInfo.setTsn(info.getSerialNumber());
        taInfo.setVersion(info.getTaId());
        taInfo.setModel(info.getVersion());
        taInfo.setSerial(info.getPublicKey());
        taInfo.setName(info.getSdkVersion());
        return taInfo;
    }

    @Override
    public final CallResult getKeyInfo(byte[] keyId) {
        String id = "";

        if (keyId != null && keyId.length != 0) {
            id = ByteTools.hexBytes2String(keyId);
        }
        OpResult result = this.engine.getKeyInfo(id);
        boolean isOk = result.status == 0;
        if (isOk) {
            CallResult callResult = CallResult.success();

            return callResult.withData(result.data);
        } else {
            return CallResult.errorWithCode(result.status);
        }
    }

    @Override
    public final CallResult deleteKey(byte[] keyId) {
        // Returns code 3000 with a fixed message, without calling the engine, when the engine is
        // missing or the id is empty.
        if (this.engine == null || keyId.length == 0) {
            return CallResult.errorWithCode(3000)
                    .withMessage("参数不合法，无法删除钥匙");
        }

        String id = "";

        if (keyId != null && keyId.length != 0) {
            id = ByteTools.hexBytes2String(keyId);
        }

        // The engine's delete outcome is checked; a non-zero result is returned as the error code.
        int result = this.engine.deleteKey(id);
        if (result == 0) {
            return CallResult.success();
        }
        return CallResult.errorWithCode(result);
    }

    @Override
    public final boolean isInstalled(Context context) {
        if (this.engine == null) {
            // Creating the engine here means a call to isInstalled also prepares it for later
            // calls such as getKeyInfo.
            this.engine = SecurityEngine.create(context);
        }

        return this.engine.isInstalled(context);
    }

    @Override
    public final void install(Context context, final SecurityCallback securityCallback) {
        if (this.engine == null) {
            //SecurityEngine 安全模块API接口
            this.engine = SecurityEngine.create(context);
        }

        // If create returns null, the callback receives 9800, the same code that
        // CallResult.error() uses, and nothing further runs.
        if (this.engine == null) {
            securityCallback.onRiskDetected(9800);
            return;
        }

        //查询TA是否已存在
        boolean isInstalled = this.engine.isInstalled(context);
        // When the TA is already present, loading is skipped and success is reported at once.
        if (isInstalled) {
            securityCallback.onCheckPassed();
            return;
        }

        //加载TA环境
        this.engine.installTAWhiteBox(context, new InstallCallback() {
            @Override
            public final void onSuccess() {
                securityCallback.onCheckPassed();
            }

            @Override
            public final void onError(TaException taException) {
                securityCallback.onRiskDetected(taException.getErrorCode());
            }
        });
    }
}
