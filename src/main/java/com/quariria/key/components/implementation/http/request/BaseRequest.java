/*
 * Common shape for requests with operation, parameters and publicData fields. The constructor asks
 * the subclass for its operation code through initOperation. encryptParameter turns a String, or
 * any object serialized with Gson, into CipherHelper.encrypt output, which the caller stores with
 * setParameters.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.tahelper.CipherHelper;

public abstract class BaseRequest {

    public String operation;

    /**
     * 加密Parameter
     *
     * @param parameters 明文
     * @return 密文
     */
    public String encryptParameter(Object parameters) {
        try {
            String parameterStr = "";
            // Strings are encrypted as given, not re-serialized, so a JSON string is not wrapped
            // in quotes.
            if (parameters instanceof String) {
                parameterStr = (String) parameters;
            } else {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                parameterStr = gson.toJson(parameters);
            }
            return CipherHelper.getInstance().encrypt(parameterStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when serialization or encryption throws; callers receive an empty string
        // rather than an exception.
        return "";
    }

    public abstract String initOperation();

    public String parameters;
    public String publicData;

    public BaseRequest() {
        // initOperation runs before the subclass's own field initializers, so it must return a
        // value that does not depend on subclass fields.
        setOperation(initOperation());
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getPublicData() {
        return publicData;
    }

    public void setPublicData(String publicData) {
        this.publicData = publicData;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
