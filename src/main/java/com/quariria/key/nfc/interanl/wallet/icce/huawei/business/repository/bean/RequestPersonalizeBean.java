/*
 * Builds a personalize request whose requestBody is a Data object carrying the pass type
 * identifier, serial number and token. The constructor fills every field and attaches the object,
 * so each instance is ready to serialize as soon as it is built. @Keep keeps the class and field
 * names from being removed or renamed during shrinking.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.base.RequestBody;

@Keep
public class RequestPersonalizeBean extends RequestBody {
  public RequestPersonalizeBean(
      String passTypeIdentifier,
      String serialNumber,
      String token
  ) {
    Data data = new Data();
    data.setPassTypeIdentifier(passTypeIdentifier);
    data.setSerialNumber(serialNumber);
    data.setToken(token);
    setRequestBody(data);
  }

  /**
   * Payload object: the three strings are passed through unchanged, and a null argument stays null
   * here.
   */
  @Keep
  public static class Data {

    public String passTypeIdentifier;
    public String serialNumber;
    public String token;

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

    public String getToken() {
      return token;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }
}
