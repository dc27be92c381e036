/*
 * Reads the bundled sdkConfig.json asset and parses it into the first item's NFC configuration. It
 * returns null when the text is empty or the item list is missing or empty.
 */
package com.quariria.key.nfc.interanl.config;

import com.google.gson.Gson;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.util.AssetReader;

public final class SdkConfigLoader {
    /**
     * Read when the instance is built, using the app context held by SdkInitProvider.
     */
    public final String sdkConfigJson = AssetReader.read(SdkInitProvider.getAppContext(), "sdkConfig.json");

    public final ConfigWrapper.NfcConfig loadNfcConfig() {
        if (sdkConfigJson == null || sdkConfigJson.length() == 0) {
            return null;
        }
        ConfigWrapper configEntity = new Gson().fromJson(sdkConfigJson, ConfigWrapper.class);
        if (configEntity == null || configEntity.data == null || configEntity.data.size() == 0) {
            return null;
        }
        // Later items are ignored, and the result is null if the first item has no nfcConfig.
        return configEntity.data.get(0).getNfcConfig();
    }
}
