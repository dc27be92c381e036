/*
 * Wraps Gson so callers get null instead of an exception for empty or malformed JSON.
 */
package com.quariria.key.config.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 反序列化工具
 */
public class JsonTool {

    /**
     * @return 解析结果，json 为空或无法解析时为 null
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // A new Gson is built on every call, and only JsonParseException and its subclasses
            // are caught.
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
