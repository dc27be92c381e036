/*
 * Wraps a single shareMobile string for an owned-key query. The constructor sets it and the setter
 * may replace it, with no check on its form.
 */
package com.galrato.basemodule.data.network.model;

public class ReqQueryOwnedKey {
    public String shareMobile;

    public ReqQueryOwnedKey(String shareMobile) {
        this.shareMobile = shareMobile;
    }

    public String getShareMobile() {
        return shareMobile;
    }

    public void setShareMobile(String shareMobile) {
        this.shareMobile = shareMobile;
    }
}
