/*
 * Lets Gson parse wallet replies whose payload is a plain string.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import com.google.gson.reflect.TypeToken;

final class StringResponseType extends TypeToken<VivoWalletResponse<String>> {
}
