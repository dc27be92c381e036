// Plain stand-in for the OPPO wallet key SDK's BeginTransactionRsp (com.finshell.wallet.key.model.BeginTransactionRsp),
// written from the project's callers: the id of a begun transaction (read from JSON).
package com.finshell.wallet.key.model;

public class BeginTransactionRsp {
    private String transactionID;

    public String getTransactionID() {
        return transactionID;
    }
}
