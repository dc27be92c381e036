/*
 * Captures the full generic type so Gson can parse a wallet reply carrying a car key list.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CarkeyListResultBean;

final class CarkeyListResponseType extends TypeToken<VivoWalletResponse<CarkeyListResultBean>> {
}
