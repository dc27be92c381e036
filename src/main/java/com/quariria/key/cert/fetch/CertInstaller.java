/*
 * Stores each certificate item for one VIN through KeyTaHelper, in list order, and reports once
 * through the callback: onError with the first failing result's code and message, or onSuccess
 * when every store succeeded.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.cert.model.CertData;
import com.quariria.key.components.implementation.http.bean.CertItemBean;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.util.DLog;

import java.util.List;

public final class CertInstaller {

  // 存证书到TA
  public static void installCertificates(String VIN, List<CertItemBean> certs,
      QuaririaCallback callback) {
    // This placeholder is passed to onError only when hasError is set, and by then it has been
    // replaced.
    QuaririaException exception = new QuaririaException();

    boolean hasError = false;
    for (CertItemBean item : certs) {
      DLog.d("CertInstaller", item);
      Result result =
          KeyTaHelper.getInstance().storeCertificate(VIN, CertData.fromCertItem(item));
      if (!result.isSuccess()) {
        exception = new QuaririaException(result.getCode(), result.getMessage());
        hasError = true;
        // Items after the first failure are not attempted, and items already stored are not undone
        // here.
        break;
      }
    }

    // An empty list skips the loop and reaches onSuccess.
    if (hasError) {
      callback.onError(exception);
    } else {
      callback.onSuccess();
    }
  }
}
