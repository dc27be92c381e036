/*
 * Describes how to decode a vehicle status byte array. meta holds header figures, and each Item
 * describes one field by its bit length, an optional two-step scaling formula and the values that
 * raise a warning. Item.transform decodes a field at a caller-supplied bit offset into a map of
 * description, unit and scaled value. getWarnResult runs the same decoding and reports the item's
 * warnType when the result is in warnValues. All byte reading goes through BytesSplitter.
 */
package com.quariria.key.config.vehicleinfo.convert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Vehicle info JSON.
 */
public class Regulation {
    public Meta meta;
    public ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public Meta getMeta() {
        return meta;
    }

    public boolean isValid() {
        // Valid only when meta is present and there is at least one item; an empty items list
        // counts as invalid.
        return meta != null && items != null && items.size() > 0;
    }

    public static class Meta {
        public int version;
        public int length;
        public int headerLength;
    }

    public static class Item {
        public int length;
        public String name;
        public String comment;
        public String unit;
        public String type;
        public String operator;
        public double factor;
        public String operator2;
        public double factor2;
        public int warnType;
        public int[] warnValues;

        /**
         * Data transform.
         */
        private Object getTransformValue(
                final byte[] contentBytes, final int start, final int length
        ) {
            // Reads the raw unsigned field, then applies the item's formula to it.
            final int value = readValue(contentBytes, start, length);
            return operateValue(value);
        }

        private boolean needWarn(final int value) {
            if (null == warnValues || warnValues.length == 0) {
                return false;
            }
            for (int warnValue : warnValues) {
                if (warnValue == value) {
                    return true;
                }
            }
            return false;
        }

        private Object operateValue(final int value) {
            double temp;
            // Without an operator, the raw value comes back as an Integer; getWarnResult handles
            // Integer, Double and Float results.
            if (TextUtils.isEmpty(operator)) {
                return value;
            }
            switch (operator) {
                case "/":
                    // Division by a zero factor yields 0 rather than infinity or NaN.
                    if (factor != 0) {
                        temp = value / factor;
                    } else {
                        temp = 0D;
                    }
                    break;
                case "*":
                    temp = value * factor;
                    break;
                case "+":
                    temp = value + factor;
                    break;
                case "-":
                    temp = value - factor;
                    break;
                // An unrecognised first operator discards the raw value and yields 0.0.
                default:
                    temp = 0D;
            }
            // With only one operator the result is a Double; for example, raw 250 with / and
            // factor 10 gives 25.0.
            if (TextUtils.isEmpty(operator2)) {
                return temp;
            }
            switch (operator2) {
                case "/":
                    if (factor2 != 0) {
                        temp = temp / factor2;
                    } else {
                        temp = 0D;
                    }
                    break;
                case "*":
                    temp = temp * factor2;
                    break;
                case "+":
                    temp = temp + factor2;
                    break;
                case "-":
                    temp = temp - factor2;
                    break;
                // An unrecognised second operator leaves temp unchanged.
                default:
                    break;
            }
            // With two operators the result is a Float; for example, raw 250, then / 10, then - 40
            // gives -15.0f.
            return (float) temp;
        }

        /**
         * Read value of specific bits.
         */
        private int readValue(final byte[] bytes, final int start, final int length) {
            int value;
            // length picks the reader. 1 to 7 reads a bit field at start itself, while 8, 16 and
            // 32 read whole bytes from start rounded up to a byte. Any other length gives 0.
            switch (length) {
                case 0x0001:
                case 0x0002:
                case 0x0003:
                case 0x0004:
                case 0x0005:
                case 0x0006:
                case 0x0007:
                    value = BytesSplitter.getBitValueFromBitIndex(bytes, start, length);
                    break;
                case 0x0008:
                    value = BytesSplitter.getByteIntFromBitIndex(bytes, start);
                    break;
                case 0x0010:
                    value = BytesSplitter.getShortFromBitIndex(bytes, start);
                    break;
                case 0x0020:
                    value = BytesSplitter.getIntFromBitIndex(bytes, start);
                    break;
                default:
                    value = 0;
                    break;
            }
            return value;
        }

        /**
         * Transform byte array to readable map.
         */
        public Map<String, Object> transform(
                final byte[] contentBytes, final int start
        ) {
            // Returns null rather than a map for a non-positive length, so callers must handle
            // null.
            if (this.length <= 0) {
                return null;
            }
            // desc and unit are added only when non-empty, while value is always present.
            Map<String, Object> transformMap = new HashMap<>();
            if (!TextUtils.isEmpty(this.comment)) {
                transformMap.put("desc", this.comment);
            }
            if (!TextUtils.isEmpty(this.unit)) {
                transformMap.put("unit", this.unit);
            }
            transformMap.put("value", getTransformValue(contentBytes, start, this.length));
            return transformMap;
        }

        /**
         * Parse special value.
         */
        public int getWarnResult(final byte[] contentBytes, final int start) {
            // -1 means no warning; it is also returned when length is non-positive or decoding
            // throws.
            if (this.length <= 0) {
                return -1;
            }
            try {
                Object transformValue = getTransformValue(contentBytes, start, this.length);
                // Decimal results are truncated toward zero before matching, so 2.9 matches a warn
                // value of 2 and -0.5 matches 0.
                int value = -1;
                if (transformValue instanceof Float) {
                    float floatValue = (float) transformValue;
                    value = (int) floatValue;
                } else {
                    if (transformValue instanceof Double) {
                        double doubleValue = (double) transformValue;
                        value = (int) doubleValue;
                    } else if (transformValue instanceof Integer) {
                        value = (int) transformValue;
                    }
                }
                // needWarn is false when warnValues is null or empty, so the item then never
                // warns.
                if (needWarn(value)) {
                    return this.warnType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        public boolean isPlaceholder() {
            // The check ignores case, so a type of Placeholder also counts, and a null type gives
            // false.
            return "placeholder".equalsIgnoreCase(this.type);
        }
    }
}
