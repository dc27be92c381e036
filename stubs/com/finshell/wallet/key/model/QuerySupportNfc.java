// Plain stand-in for the OPPO wallet key SDK's QuerySupportNfc (com.finshell.wallet.key.model.QuerySupportNfc), written
// from the project's callers: whether the wallet supports NFC keys (read from JSON).
package com.finshell.wallet.key.model;

public class QuerySupportNfc {
    private int isSupport;

    public int getIsSupport() {
        return isSupport;
    }
}
