/*
 * Base class whose single requestBody field holds whatever payload object a subclass sets in its
 * constructor.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.base;

import androidx.annotation.Keep;

@Keep
public class RequestBody {

  public Object requestBody;

  public void setRequestBody(Object requestBody) {
    this.requestBody = requestBody;
  }
}
