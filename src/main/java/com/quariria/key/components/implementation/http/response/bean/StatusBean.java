/*
 * Carries the single integer status field of a server result.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * 状态结果
 */
public class StatusBean {
    public int status;

    public int getStatus() {
        return status;
    }
}
