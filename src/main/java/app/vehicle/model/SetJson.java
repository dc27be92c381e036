package app.vehicle.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * 集合与 JSON 字符串互转工具类
 */
public class SetJson {
    /**
     * 字符串转集合
     * @param jsonString JSON 字符串
     * @return Set<String>
     */
    public static Set<String> parseSet(String jsonString) {
        // A new Gson is built per call; null input returns null rather than an empty set, and
        // malformed JSON throws a Gson syntax exception.
        Gson gson = new Gson();
        return gson.fromJson(jsonString, new TypeToken<Set<String>>() {}.getType());
    }

    /**
     * 集合转JSON字符串
     * @param set Set<String>
     * @return JSON字符串
     */
    public static String formatSet(Set<String> set) {
        // A null set serializes to the text "null", which parseSet turns back into null, not an
        // empty set.
        Gson gson = new Gson();
        return gson.toJson(set);
    }
}
