/*
 * Pairs an integer code and a display label with a Class object. All three are set once in the
 * constructor and read through getters, though the fields are also public.
 */
package app.vehicle.check.model;

public class CheckItemInfo {
    public int code;
    public String label;
    public Class<?> targetClass;

    public CheckItemInfo(int code, String label, Class<?> targetClass) {
        this.code = code;
        this.label = label;
        this.targetClass = targetClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
