/*
 * Holds a certificate's type and content bytes, copied from a CertItemBean so they can be passed
 * to KeyTaHelper for storing.
 */
package com.quariria.key.cert.model;

import com.quariria.key.components.implementation.http.bean.CertItemBean;

/**
 * 描述：由 CertItemBean 生成的证书数据
 */
public final class CertData {

  // 证书类型
  public int certType = 0;
  // 证书内容
  public byte[] content;

  public static CertData fromCertItem(CertItemBean item) {
    CertData certData = new CertData();
    certData.certType = item.getCertType();
    // The content string is encoded with String.getBytes(), which uses the platform default
    // charset.
    certData.content = item.getCertContent().getBytes();
    return certData;
  }

  public final byte[] getContent() {
    return content;
  }

  public final int getCertType() {
    return certType;
  }
}
