/*
 * Holds one labelled reading: an int code plus name, value and unit strings, all set by the
 * constructor; the fields are public, so they remain writable.
 */
package app.vehicle.model;

public class KeyInfo {

    public String name;
    public String value;
    public String unit;
    public int code;

    public KeyInfo(int code, String name, String value, String unit) {
        this.code = code;
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
