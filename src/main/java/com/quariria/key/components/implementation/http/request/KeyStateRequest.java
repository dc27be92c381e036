/*
 * Builds the request with operation code 35 for a vehicle's key state. The VIN is placed in a
 * VinBean, serialised with Gson and encrypted through CipherHelper. toString then serialises the
 * operation and the ciphertext with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.request.bean.VinBean;
import com.quariria.key.tahelper.CipherHelper;

public class KeyStateRequest {

    public String getOperation() {
        return operation;
    }

    public String getParameters() {
        return parameters;
    }

    public String operation;

    public String parameters;

    public KeyStateRequest(String vin) {
        // The operation is set in the constructor rather than on the field declaration, so it
        // stays null until this line runs.
        setOperation("35");

        VinBean vinBean = new VinBean(vin);

        String paramsUnencrypted = new Gson().toJson(vinBean);

        // Parameters carries only ciphertext; the plain JSON is discarded after this call.
        String paramsEncrypted = CipherHelper.getInstance().encrypt(
            paramsUnencrypted);

        setParameters(paramsEncrypted);
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
