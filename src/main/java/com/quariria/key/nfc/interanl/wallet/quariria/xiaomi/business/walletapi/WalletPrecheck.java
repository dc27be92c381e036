/*
 * Looks up the wallet package through PackageManager and turns the outcome into a
 * CardOperationResult, so callers branch on a code instead of catching.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks, before each wallet call, that the Xiaomi wallet (com.miui.tsmclient) is installed.
 */
public final class WalletPrecheck {

    /**
     * Code 0 when the wallet is installed; otherwise 999, which NfcErrorCode maps to "未安装钱包".
     */
    public static CardOperationResult checkWalletAvailable(Context context) {
        try {
            // Flag 0 asks for no extra package details. From Android 11 the lookup only sees
            // packages visible to the app, so a wallet hidden from it reads as not installed.
            context.getPackageManager().getPackageInfo("com.miui.tsmclient", 0);
            return new CardOperationResult(0, "");
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is mapped; other failures, such as a null context, reach
            // the caller.
            return new CardOperationResult(999, "wallet not installed");
        }
    }
}
