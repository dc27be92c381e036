/*
 * Plain data shape for a personalize reply: a response body of pass, device, key and certificate
 * strings, a certificate with its own type, public key and signature, and a top-level signature.
 * It has no methods, and @Keep keeps its field names.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

@Keep
public class WalletPersonalizeWrapper {

  public ResponseBody responseBody;
  public CertificateBean certificate;
  /**
   * Separate from CertificateBean.signature, which belongs to the nested certificate.
   */
  public String signature;

  @Keep
  public static class ResponseBody {

    public String personalizePublicKey;
    public String passTypeIdentifier;
    public String serialNumber;
    public String transId;
    public String token;
    public String personalizeCertType;
    public String cardSEId;
    public String transPublicKey;
    public String userDeviceId;
    public String passVersion;
    public String personalizeCert;
  }

  @Keep
  public static class CertificateBean {

    public String signature;
    public String type;
    public String publicKey;
  }
}
