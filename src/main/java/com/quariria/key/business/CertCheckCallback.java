/*
 * Continues a shared-key download after the vehicle's certificates have been checked. On success
 * it builds friend certificate info from the downloaded vin and kpre and copies the returned
 * region into the caller's RemoteConfig. It then resets the offline usage counter for that vin and
 * downloads the device certificates. Both the final result and every error go to the callback of
 * the KpreDownloadListener that created it.
 */
package com.quariria.key.business;

import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.cert.fetch.CertificateInfoFetcher;
import com.quariria.key.cert.fetch.PKICertDownloader;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;

public final class CertCheckCallback
  implements QuaririaCallback
{
  /**
   * All three values are kept so the nested callback can still reach them after the asynchronous
   * steps; when built by KpreDownloadListener, keyInfo is never null.
   */
  public CertCheckCallback(KpreDownloadListener outer, SharedKeyKpreResponseBean bean, RemoteConfig keyInfo)
  {
    this.outer = outer;
    this.bean = bean;
    this.keyInfo = keyInfo;
  }
  
  @Override
  public final void onSuccess()
  {
    LogUtils.d(this, "check certs success! genCertificateInfoByKpre:" + this.bean.vin);
    new CertificateInfoFetcher().generateFriendCertificateInfo(this.bean.vin, this.bean.kpre, new CertificateInfoFetcher.CertificateInfoCallback()
    {
      @Override
      public final void onSuccess(RemoteConfig keyInfo)
      {
        // Only region is copied; downloadDeviceCerts below receives this instance's keyInfo, not
        // the object returned by the fetcher.
        CertCheckCallback.this.keyInfo.region = keyInfo.region;
        //默认下载成功后生成有效使用次数
        int usageTime = SDKConfigManager.getOfflineUsageTime();
        // The counter is saved before the device certificate download starts, so it is already
        // reset even if that download later fails.
        OfflineUsageCounter.create(CertCheckCallback.this.bean.vin).setRemainingUses(usageTime).saveUsage();
        new PKICertDownloader().downloadDeviceCerts(CertCheckCallback.this.bean.vin, CertCheckCallback.this.keyInfo, CertCheckCallback.this.outer.callback);
      }
      
      @Override
      public final void onError(QuaririaException exception)
      {
        CertCheckCallback.this.outer.callback.onError(exception);
      }
    });
  }
  
  @Override
  public final void onError(QuaririaException exception)
  {
    LogUtils.e(this, "download shared key failed:" + exception.toString());
    // The original exception is only logged; the caller receives code 3003 whatever the cause.
    this.outer.callback.onError(new QuaririaException(3003));
  }
  
  public final KpreDownloadListener outer;
  public final SharedKeyKpreResponseBean bean;
  public final RemoteConfig keyInfo;
}
