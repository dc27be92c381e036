/*
 * Holds data-traffic figures for an msisdn, with left, total and used all as Strings. Nothing here
 * parses them or checks that used plus left equals total, so callers must parse before doing
 * arithmetic.
 */
package com.galrato.basemodule.data.network.model;

public class TrafficBean {

    public String left;
    public String msisdn;
    public String total;
    public String used;

    public String getLeft() {
        return left;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
