/*
 * Builds a request whose requestBody is an IdentifierBean holding the pass type identifier and
 * serial number. @Keep stops code shrinking from removing or renaming these classes and fields,
 * which keeps their names intact for reflective serialization.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.base.RequestBody;

@Keep
public class RequestApplet extends RequestBody {
  /**
   * The inner bean is filled through its setters and then attached as the payload.
   */
  public RequestApplet(String passTypeIdentifier, String serialNumber) {
    IdentifierBean identifierBean = new IdentifierBean();
    identifierBean.setPassTypeIdentifier(passTypeIdentifier);
    identifierBean.setSerialNumber(serialNumber);
    setRequestBody(identifierBean);
  }

  @Keep
  public static class IdentifierBean {

    public String passTypeIdentifier;
    public String serialNumber;

    public String getPassTypeIdentifier() {
      return passTypeIdentifier;
    }

    public void setPassTypeIdentifier(String passTypeIdentifier) {
      this.passTypeIdentifier = passTypeIdentifier;
    }

    public String getSerialNumber() {
      return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
      this.serialNumber = serialNumber;
    }
  }
}
