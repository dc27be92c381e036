/*
 * Handles the response for shared-key downloads (policy 2 or 3). It parses the clear JSON into a
 * SharedKeyKpreResponseBean, requires a non-empty kpre and vin, then asks PKICertDownloader to
 * prepare certificates for that vin. Processing then continues in CertCheckCallback. Every
 * validation or parse failure is reported to the caller as 3003. The caller's RemoteConfig, or a
 * new one when none was given, is carried through to certificate generation.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.cert.fetch.PKICertDownloader;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;

import java.lang.reflect.Type;

public final class KpreDownloadListener
  implements DisposeDataListener
{
  /**
   * keyInfo may be null; onSuccess substitutes a new RemoteConfig in that case.
   */
  public KpreDownloadListener(QuaririaCallback callback, RemoteConfig keyInfo)
  {
    this.callback = callback;
    this.keyInfo = keyInfo;
  }
  
  @Override
  public final void onSuccess(Object responseObj)
  {
    SimpleResponse response = (SimpleResponse)responseObj;
    String json = response.getClearJson();
    LogUtils.v(SecureKeyBusiness.getTag(), "获取分享钥匙信息结果已返回");
    if (TextUtils.isEmpty(json))
    {
      this.callback.onError(new QuaririaException(3003));
      return;
    }
    try
    {
      Type type = new SharedKpreTypeToken().getType();
      Gson gson = new GsonBuilder().create();
      SharedKeyKpreResponseBean bean = (SharedKeyKpreResponseBean)gson.fromJson(json, type);
      if (bean == null)
      {
        LogUtils.d(SecureKeyBusiness.getTag(), "下载分享钥匙失败: SharedKeyKpreResponseBean 为空");
        this.callback.onError(new QuaririaException(3003));
        return;
      }
      if (TextUtils.isEmpty(bean.kpre))
      {
        LogUtils.d(SecureKeyBusiness.getTag(), "下载分享钥匙失败: kpre 为空");
        this.callback.onError(new QuaririaException(3003));
        return;
      }
      if (TextUtils.isEmpty(bean.vin))
      {
        this.callback.onError(new QuaririaException(3003));
        LogUtils.d(SecureKeyBusiness.getTag(), "下载分享钥匙失败:Vin为空");
        return;
      }
      // The local variable shadows the field, which stays null when no config was passed, so each
      // response then gets its own new RemoteConfig.
      RemoteConfig keyInfo = this.keyInfo != null ? this.keyInfo : new RemoteConfig();
      LogUtils.d(this, "check certs by vin:" + bean.vin);
      // This listener is passed as outer so that the later stages report to the same caller
      // callback.
      new PKICertDownloader().prepareCerts(bean.vin, new CertCheckCallback(this, bean, keyInfo));
    }
    catch (Exception ex)
    {
      // Any exception thrown while parsing or starting the certificate check, including one from
      // prepareCerts, becomes 3003.
      ex.printStackTrace();
      this.callback.onError(new QuaririaException(3003));
    }
  }
  
  @Override
  public final void onFailure(OkHttpException failureEvent)
  {
    // Only the error code is forwarded; the server message is dropped here, unlike the other
    // listeners.
    this.callback.onError(new QuaririaException(failureEvent.getErrorCode()));
  }
  
  public RemoteConfig keyInfo;
  public final QuaririaCallback callback;
}
