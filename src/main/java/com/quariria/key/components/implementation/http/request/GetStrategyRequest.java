/*
 * Builds the body for operation "110". The appId is placed in a one-key JSON string, e.g. "a1"
 * gives {"appId":"a1"}, which passes through CipherHelper.encrypt into parameters. toString
 * serializes both fields with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 获取特殊配置
 */

public class GetStrategyRequest {
    public String operation = "110";
    public String parameters;

    /**
     * @param appId 应用标识
     */
    public GetStrategyRequest(String appId) {

        String parameter = "{\"appId\":" + "\"" + appId + "\"}";
        parameters = CipherHelper.getInstance().encrypt(parameter);
    }

    public String getOperation() {
        return operation;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
