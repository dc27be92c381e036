/*
 * Handles the server response for a direct key download (policy 1). It records an analytics event,
 * parses the clear JSON into a DigitalKeyBean, hex-decodes the key material and stores it through
 * KeyTaHelper under the vehicle's vin. A successful store reports success and resets the offline
 * usage counter; a failed store reports 9999. Parse and decode failures report 3003 and stop
 * early, and network failures are forwarded with the server's code and message.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.util.encoders.Hex;

/**
 * 下载钥匙回调, 处理钥匙下载数据返回
 *
 */
public final class DownloadKeyListener implements DisposeDataListener {
  /**
   * keyId is used only as an analytics attribute; the stored key is identified by the vin from the
   * response.
   */
  public String keyId;
  public QuaririaCallback callback;

  public DownloadKeyListener(String keyId, QuaririaCallback b) {
    this.keyId = keyId;
    this.callback = b;
  }

  /**
   * 下载钥匙返回结果-成功
   *
   * @param responseObj        下载钥匙返回结果
   */
  @Override
  public final void onSuccess(Object responseObj) {
    SimpleResponse response = (SimpleResponse) responseObj;
    // 打点：下载钥匙返回结果，成功
    AnalyticsValue analyticsValue = new AnalyticsValue()
            .put("key_id", keyId)
            .put("state", "1");
    // Success and failure use the same event id and are told apart only by the state value, "1"
    // here and "0" in onFailure.
    AnalyticsManager.getInstance().trackEvent("001005001", analyticsValue);
    String json = response.getClearJson();
    // An empty or null payload is handled like a parse failure and reported as 3003.
    if (TextUtils.isEmpty(json)) {
      callback.onError(new QuaririaException(3003));
      return;
    }

    DigitalKeyBean digitalKey;
    try {
      digitalKey = new Gson().fromJson(json, DigitalKeyBean.class);
    } catch (Exception e) {
      LogUtils.e(SecureKeyBusiness.class, "parse DigitalKeyBean catch exception " + e.getMessage());
      callback.onError(new QuaririaException(3003));
      return;
    }

    LogUtils.d(SecureKeyBusiness.class, "borrow key id===" + digitalKey.getKeyId());
    LogUtils.d(SecureKeyBusiness.class, "borrow key vck info present===" + !TextUtils.isEmpty(digitalKey.getVckInfo()));

    String vinCode = digitalKey.getVin();
    LogUtils.d(SecureKeyBusiness.class, "borrow key vin===" + vinCode);
    // 保存钥匙数据
    KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
    byte[] vckInfo;
    byte[] encKey;
    byte[] df;
    try {
      // All three fields must decode; if any one holds malformed hex, nothing is stored and the
      // caller gets 3003.
      vckInfo = Hex.decode(digitalKey.getVckInfo());
      encKey = Hex.decode(digitalKey.getEncKey());
      df = Hex.decode(digitalKey.getDf());
    } catch (Exception e) {
      LogUtils.e(SecureKeyBusiness.class, "decode key data catch exception " + e.getMessage());
      callback.onError(new QuaririaException(3003));
      return;
    }
    digitalKey.getKeyId();
    if (keyTaHelper.storeKey(vinCode, vckInfo, encKey, df).isSuccess()) {
      LogUtils.d(SecureKeyBusiness.class, "保存借车人钥匙成功");
      // The caller is notified before the usage counter is saved, so code inside onSuccess may
      // still see the previous count.
      callback.onSuccess();
      //默认下载成功后生成有效使用次数
      int usageTime = SDKConfigManager.getOfflineUsageTime();
      OfflineUsageCounter.create(vinCode).setRemainingUses(usageTime).saveUsage();
    } else {
      callback.onError(new QuaririaException(9999));
    }

    // 请求Mac地址
    BleMacFetcher.getMacByVin(vinCode, new MacAddressCallback());
  }

  /**
   * 下载钥匙返回结果-失败
   *
   * @param failureEvent        下载钥匙返回结果
   */
  @Override
  public final void onFailure(OkHttpException failureEvent) {
    int errorCode = failureEvent.getErrorCode();
    String errorMsg = failureEvent.getErrorMessage();
    LogUtils.d(SecureKeyBusiness.class, "downLoadKey() onFailure() errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    // 打点：下载钥匙返回结果，失败
    AnalyticsValue analyticsValue = new AnalyticsValue()
            .put("key_id", keyId)
            .put("state", "0")
            .put("error_code", String.valueOf(errorCode));
    AnalyticsManager.getInstance().trackEvent("001005001", analyticsValue);

    // Unlike the success path, the server's own error code and message are passed through
    // unchanged.
    callback.onError(new QuaririaException(errorCode, errorMsg));
  }
}
