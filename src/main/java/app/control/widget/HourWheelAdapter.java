/*
 * Shows wheel positions from minValue upward as 12-hour clock numbers.
 */
package app.control.widget;

import wheel.adapter.NumericWheelAdapter;

/**
 * 小时（12小时制）的显示适配类。
 */
public class HourWheelAdapter extends NumericWheelAdapter {

    public int startHour;

    public HourWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
        this.startHour = minValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // The index is offset from the first hour: 0 shows 12, 13 shows 1, and 12 stays 12; an
            // index outside the item count gives 0.
            int hour = startHour + index;
            if (hour == 0) {
                return 12;
            } else {
                return (hour > 12 ? hour - 12 : hour);
            }
        }
        return 0;
    }
}
