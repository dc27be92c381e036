/*
 * Reads a byte array as a bit stream laid out by a Regulation. convert collects each item's
 * decoded map under the item's name, and getWarnResult collects warning types. Both keep the same
 * bit cursor: it starts after the header, advances by each item's bit width, and stops at the
 * first item that would run past the data. Null data, a null regulation or an invalid one yields
 * an empty collection, never null.
 */
package com.quariria.key.config.vehicleinfo.convert;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按车辆信息规则（Regulation）解析车身状态数据：跳过 headerLength 字节的头部后，
 * 依次按每项的位宽读取，占位项只占位不输出。
 */
public class VehicleInfoConvertor {

    /**
     * @return 项名 -> 该项的 desc/unit/value
     */
    public static Map<String, Map<String, Object>> convert(byte[] data, Regulation regulation) {
        // LinkedHashMap keeps results in regulation order; a repeated item name replaces the
        // earlier value but keeps its first position.
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        if (data == null || regulation == null || !regulation.isValid()) {
            return result;
        }
        // The cursor counts bits: a headerLength of 2 starts decoding at bit 16.
        int start = regulation.getMeta().headerLength * 8;
        for (Regulation.Item item : regulation.getItems()) {
            // With 4 bytes there are 32 bits; at cursor 24 an 8-bit item fits exactly, but a 9-bit
            // item ends the loop and every later item is skipped.
            if (start + item.length > data.length * 8) {
                break;
            }
            if (!item.isPlaceholder()) {
                Map<String, Object> value = item.transform(data, start);
                if (value != null) {
                    result.put(item.name, value);
                }
            }
            // Placeholders and items that transform to null still advance the cursor, keeping
            // later items aligned.
            start += item.length;
        }
        return result;
    }

    /**
     * @return 命中告警值的各项告警类型
     */
    public static ArrayList<Integer> getWarnResult(byte[] data, Regulation regulation) {
        ArrayList<Integer> warnings = new ArrayList<>();
        if (data == null || regulation == null || !regulation.isValid()) {
            return warnings;
        }
        int start = regulation.getMeta().headerLength * 8;
        for (Regulation.Item item : regulation.getItems()) {
            if (start + item.length > data.length * 8) {
                break;
            }
            if (!item.isPlaceholder()) {
                int warnType = item.getWarnResult(data, start);
                // -1 means no warning; the same warning type can appear more than once in the
                // list.
                if (warnType != -1) {
                    warnings.add(warnType);
                }
            }
            start += item.length;
        }
        return warnings;
    }
}
