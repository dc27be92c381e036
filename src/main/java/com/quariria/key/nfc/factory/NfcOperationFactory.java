/*
 * Loads the NFC config once in the constructor, and createOperation picks a wallet implementation
 * from phone brand, the brand's support flag and the protocol version. The brand checks run in
 * sequence, so a later match would overwrite an earlier one. Any case with no match falls back to
 * UnsupportedNfcWallet.
 */
package com.quariria.key.nfc.factory;

import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.config.SdkConfigLoader;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.OppoNfcWallet;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.VivoWallet;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.XiaomiNfcWallet;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.HuaweiNfcWallet;
import com.quariria.key.nfc.interanl.wallet.noop.NoOpNfcWallet;
import com.quariria.key.nfc.interanl.wallet.unsupported.UnsupportedNfcWallet;
import com.quariria.key.util.Hardware;

public final class NfcOperationFactory {

    public final int protocolVersion;
    public final ConfigWrapper.NfcConfig nfcConfig;

    public NfcOperationFactory() {
        this.nfcConfig = new SdkConfigLoader().loadNfcConfig();
        // A missing config gives version 0. Every brand check also needs a non-null config, so the
        // result is then always UnsupportedNfcWallet.
        this.protocolVersion = nfcConfig != null ? nfcConfig.protocolVersion : 0;
    }

    /**
     * 根据手机品牌分配 operation
     *
     * @return operation
     */
    public final BaseNfcOperation createOperation() {
        BaseNfcOperation operation = null;

        if (Hardware.isHuaWei() && nfcConfig != null && nfcConfig.supportHW()) {
            operation = new HuaweiNfcWallet(nfcConfig.huaweiProperty);
        }

        if (Hardware.isXiaoMi() && nfcConfig != null && nfcConfig.supportXM()) {
            // Xiaomi is only served on protocol version 1. For example, version 2 leaves operation
            // null, which ends as UnsupportedNfcWallet.
            boolean isVersion1 = protocolVersion == 1;
            if (isVersion1) {
                operation = new XiaomiNfcWallet(nfcConfig.xiaomiProperty);
            }
        }

        if (Hardware.isOppo() && nfcConfig != null && nfcConfig.supportOppo()) {
            boolean isVersion1 = protocolVersion == 1;
            if (isVersion1) {
                operation = new OppoNfcWallet(nfcConfig.oppoProperty);
            }

            // On Oppo, version 2 selects the no-op wallet. Versions other than 1 and 2 fall
            // through to unsupported.
            boolean isVersion2 = protocolVersion == 2;
            if (isVersion2) {
                operation = new NoOpNfcWallet();
            }
        }

        if (Hardware.isVivo() && nfcConfig != null && nfcConfig.supportVivo()) {
            boolean isVersion1 = protocolVersion == 1;
            if (isVersion1) {
                operation = new VivoWallet(nfcConfig.vivoProperty);
            }
        }

        // Catches an unmatched brand, a disabled brand and an unhandled protocol version alike.
        if (operation == null) {
            operation = new UnsupportedNfcWallet();
        }
        return operation;
    }

}
