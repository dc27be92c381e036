/*
 * Serializable holder for the vin and kpre string returned for a shared key.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;

/**
 * 分享钥匙 Kpre 下载结果
 */
public class SharedKeyKpreResponseBean implements Serializable {
    public String vin;
    public String kpre;
}
