/*
 * Serializable holder that pairs a certificate serial number with its status value.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;

/**
 * 证书状态：certStatus 为 1 时证书有效
 */
public class CertStatusBean implements Serializable {
    public String serialNumber;
    public int certStatus;
}
