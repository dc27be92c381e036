/*
 * Routes each public NFC key request to one of two operations, both created once in the
 * constructor and shared by every call. Requests whose params carry key type "1" go to the local
 * SIM-based operation. All others, including null params, go to the wallet operation chosen by
 * NfcOperationFactory from phone brand and config. Every method returns nothing and reports its
 * outcome through the supplied callback.
 */
package com.quariria.key.nfc;

import androidx.annotation.Keep;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.factory.NfcOperationFactory;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.local.LocalNfcOperation;
import com.quariria.key.nfc.interanl.params.RequestKeys;

import java.util.Map;

/**
 * NFC主入口
 */
public class QuaririaNfc {

    public final BaseNfcOperation walletOperation;
    public final BaseNfcOperation localOperation;

    @Keep
    public QuaririaNfc() {
        // The factory falls back to UnsupportedNfcWallet when no brand matches, so this field is
        // never null.
        this.walletOperation = new NfcOperationFactory().createOperation();
        this.localOperation = new LocalNfcOperation();
    }

    /**
     * 添加至 钱包
     *
     * @param params   参数
     * @param callback 回调
     */
    @Keep
    public void addKey(final Map<String, String> params, final QuaririaNfcCallback callback) {
        // A null map, a missing key or any other value such as "0" takes the wallet path.
        boolean isSimKey = params != null && "1".equals(params.get(RequestKeys.keyTypeKey));
        if (isSimKey) {
            localOperation.enableNfcKey(params, callback);
        } else {
            walletOperation.enableNfcKey(params, callback);
        }
    }


    /**
     * Asks the selected operation whether a key can be added, using the same key-type routing as
     * addKey.
     */
    @Keep
    public void canAddKey(final Map<String, String> params, final QuaririaNfcCallback callback) {
        boolean isSimKey = params != null && "1".equals(params.get(RequestKeys.keyTypeKey));
        if (isSimKey) {
            localOperation.canAddNfcKey(params, callback);
        } else {
            walletOperation.canAddNfcKey(params, callback);
        }
    }

    /**
     * 从钱包删除
     *
     * @param params   请求参数
     * @param callback 回调
     */
    @Keep
    public void deleteKey(final Map<String, String> params, final QuaririaNfcCallback callback) {
        boolean isSimKey = params != null && "1".equals(params.get(RequestKeys.keyTypeKey));
        if (isSimKey) {
            localOperation.deleteNfcKey(params, callback);
        } else {
            walletOperation.deleteNfcKey(params, callback);
        }
    }

    /**
     * 查询NFC卡状态
     *
     * @param params   请求参数
     * @param callback 回调
     */
    @Keep
    public void getKeyInfo(final Map<String, String> params, final QuaririaNfcCallback callback) {
        // Queries key state, routed by the same key-type rule as the other methods.
        boolean isSimKey = params != null && "1".equals(params.get(RequestKeys.keyTypeKey));
        if (isSimKey) {
            localOperation.queryNfcKeyState(params, callback);
        } else {
            walletOperation.queryNfcKeyState(params, callback);
        }
    }
}
