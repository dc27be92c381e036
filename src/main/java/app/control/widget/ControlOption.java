/*
 * Holds one control option: an id, a sort order, a title and a subtitle set in the constructor,
 * plus a checked flag changed through setChecked.
 */
package app.control.widget;

/**
 * 控制选项。
 */
public class ControlOption {
    public int id;
    public int order;
    public String title;
    public String subtitle;
    /**
     * Not set by the constructor, so every new option starts unchecked.
     */
    public boolean checked;

    public ControlOption(int id, int order, String title, String subtitle) {
        this.id = id;
        this.order = order;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
