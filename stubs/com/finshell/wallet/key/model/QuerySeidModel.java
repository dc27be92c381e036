// Plain stand-in for the OPPO wallet key SDK's QuerySeidModel (com.finshell.wallet.key.model.QuerySeidModel), written from
// the project's callers: the secure element's CPLC (read from JSON).
package com.finshell.wallet.key.model;

public class QuerySeidModel {
    private String cplc;

    public String getCplc() {
        return cplc;
    }
}
