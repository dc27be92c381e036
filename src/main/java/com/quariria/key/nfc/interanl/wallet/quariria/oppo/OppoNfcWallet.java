/*
 * Adapts the shared NFC operations to Oppo wallet tasks. Every operation follows the same order:
 * log, read the VIN and car model from the map where needed, run the base environment check, and
 * stop early by sending the failing response through wrapCallback. Otherwise it starts an Oppo
 * task built from the five config strings copied in the constructor. The task, not this class,
 * reports the final result through the wrapped callback.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.OppoAddKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.OppoDeleteKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.OppoKeyIssueTask;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.OppoKeyQueryTask;

import java.util.Map;

public final class OppoNfcWallet extends BaseNfcOperation {
  public String spId;
  public String aid;
  public String channelId;
  public String packageName;
  public String appName;

  /**
   * A null property leaves all five strings null, and they are handed to the tasks unchanged.
   */
  public OppoNfcWallet(ConfigWrapper.NfcConfig.OppoProperty oppoProperty) {
    if (oppoProperty != null) {
      spId = oppoProperty.spId;
      aid = oppoProperty.aid;
      channelId = oppoProperty.channelID;
      packageName = oppoProperty.packageName;
      appName = oppoProperty.appName;
    }
  }

  @Override
  public final void enableNfcKey(Map<String, String> data, QuaririaNfcCallback callback) {
    LogUtils.i(this, "enter can add nfc key");
    // data must be non-null; a missing key gives a null VIN, which is passed on to the task as-is.
    String vin = data.get(RequestKeys.vinKey);
    String carModel = data.get(RequestKeys.carModelKey);

    NfcApiResponse response = super.checkEnvironment();
    // The code is set to 0 only on a passing check. Only a failing response ever reaches the
    // callback from this method.
    if (response.isSuccess()) {
      response.setCode(0);
    }

    if (!response.isSuccess()) {
      wrapCallback(callback).onResult(response);
      return;
    }

    // Adding and deleting call execute(), while query and issue call executeAsync().
    new OppoAddKeyTask<>(vin, carModel, aid, appName, channelId, packageName, spId,
        wrapCallback(callback))
        .execute();
  }

  @Override
  public final void queryNfcKeyState(Map<String, String> data, QuaririaNfcCallback callback) {
    LogUtils.i(this, "enter query nfc Key Info");
    String vin = data.get(RequestKeys.vinKey);

    NfcApiResponse response = super.checkEnvironment();
    if (response.isSuccess()) {
      response.setCode(0);
    }

    if (!response.isSuccess()) {
      wrapCallback(callback).onResult(response);
      return;
    }

    new OppoKeyQueryTask<>(vin, aid, appName, channelId, packageName, wrapCallback(callback))
        .executeAsync();
  }

  @Override
  public final void canAddNfcKey(Map<String, String> data, QuaririaNfcCallback callback) {
    LogUtils.i(this, "enter can add nfc key");
    data.get(RequestKeys.vinKey);

    NfcApiResponse response = super.checkEnvironment();
    if (response.isSuccess()) {
      response.setCode(0);
    }

    if (!response.isSuccess()) {
      wrapCallback(callback).onResult(response);
      return;
    }

    // The can-add check runs an issue task built only from the config strings; it gets no VIN or
    // car model.
    new OppoKeyIssueTask<>(aid, appName, channelId, packageName, spId, wrapCallback(callback))
        .executeAsync();
  }



  @Override
  public final void deleteNfcKey(Map<String, String> data, QuaririaNfcCallback callback) {
    LogUtils.i(this, "deleteNFCKey");
    String vin = data.get(RequestKeys.vinKey);
    String carModel = data.get(RequestKeys.carModelKey);

    NfcApiResponse response = super.checkEnvironment();
    if (response.isSuccess()) {
      response.setCode(0);
    }

    if (!response.isSuccess()) {
      wrapCallback(callback).onResult(response);
      return;
    }

    new OppoDeleteKeyTask<>(vin, carModel, aid, appName, channelId, packageName, spId,
        wrapCallback(callback)).execute();
  }

  @Override
  public final NfcApiResponse checkEnvironment() {
    NfcApiResponse response = super.checkEnvironment();

    if (!response.isSuccess()) {

      return response;
    }
    response.setCode(0);

    return response;
  }
}
