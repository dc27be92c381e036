/*
 * Builds the request with operation code 102 that fetches the server version. Its parameters are
 * the encryption of an empty string, and toString serialises operation and parameters with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

public class ServerVersionRequest {
    public String getOperation() {
        return operation;
    }

    public String getParameters() {
        return parameters;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String operation = "102";

    public String parameters;

    public ServerVersionRequest() {
        // The request carries no fields, yet an encrypted value is still sent.
        parameters = CipherHelper.getInstance().encrypt("");
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


}
