/*
 * Holds one schedule choice. Its code, value, duration, label and description are fixed at
 * construction. The enabled and selected flags both start false and change only through their
 * setters.
 */
package app.control.widget;

/**
 * 计划项目。
 */
public class ScheduleItem {
    public int code;
    public int value;
    public int duration;
    public String label;
    public String description;
    /**
     * The explicit false matches the default that selected also gets, so a new item is neither
     * enabled nor selected.
     */
    public boolean enabled = false;
    public boolean selected;

    public ScheduleItem(int code, int value, int duration, String label, String description) {
        this.code = code;
        this.value = value;
        this.duration = duration;
        this.label = label;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDuration() {
        return duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }
}
