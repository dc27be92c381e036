/*
 * Serializable holder for the single kpre string returned by a download.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;

/**
 * 非车主 Kpre 下载结果
 */
public class KpreResponseBean implements Serializable {
    public String kpre;
}
