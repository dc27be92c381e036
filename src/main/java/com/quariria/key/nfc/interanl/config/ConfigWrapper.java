/*
 * Gson-mapped model of the SDK's JSON configuration: a list of items, each wrapping an NFC
 * configuration with optional per-vendor property blocks and a protocol version. Gson fills the
 * public fields by name. The support checks read the vendor blocks to decide whether NFC is
 * enabled for each vendor.
 */
package com.quariria.key.nfc.interanl.config;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigWrapper {

    /**
     * SdkConfigLoader reads only the first item. The list is null when the key is absent from the
     * JSON.
     */
    public List<ConfigItem> data;

    @Keep
    public static class ConfigItem {

        public NfcConfig nfcConfig;

        public NfcConfig getNfcConfig() {
            return nfcConfig;
        }

        public void setNfcConfig(NfcConfig nfcConfig) {
            this.nfcConfig = nfcConfig;
        }
    }

    @Keep
    public static class NfcConfig {
        public HWProperty huaweiProperty;
        public OppoProperty oppoProperty;
        public VivoProperty vivoProperty;
        public XMProperty xiaomiProperty;
        /**
         * Stays 0 when the JSON has no protocolVersion.
         */
        public int protocolVersion;

        /**
         * Returns true only when the block exists and its supportNFC string is exactly "1". A
         * missing block, a null value, "0" or "true" all give false. The three checks below follow
         * the same rule.
         */
        public boolean supportHW() {
            return huaweiProperty != null && "1".equals(huaweiProperty.supportNFC);
        }

        public boolean supportXM() {
            return xiaomiProperty != null && "1".equals(this.xiaomiProperty.supportNFC);
        }

        public boolean supportOppo() {
            return oppoProperty != null && "1".equals(this.oppoProperty.supportNFC);
        }

        public boolean supportVivo() {
            return vivoProperty != null && "1".equals(this.vivoProperty.supportNFC);
        }

        @Keep
        public static class HWProperty {
            public String passType;
            public String supportNFC;
            public String appId;

        }

        @Keep
        public static class XMProperty {
            public String keyCardType;
            public String supportNFC;
            public String spId;
            public String productId;
        }

        @Keep
        public static class OppoProperty {
            public String supportNFC;
            public String spId;
            public String aid;
            public String packageName;
            public String appName;
            public String channelID;
        }

        @Keep
        public static class VivoProperty {
            public String supportNFC;
            public String spId;
            public String cardCode;
        }
    }
}
