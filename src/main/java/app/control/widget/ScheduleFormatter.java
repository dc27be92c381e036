/*
 * Static tables that turn stored schedule values into Chinese labels. Day codes "1" to "7" map to
 * Sunday through Saturday, and duration indexes 0 to 5 map to minute labels. formatRepeatDays
 * turns a comma-separated string of day codes into a readable repeat description.
 */
package app.control.widget;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleFormatter {

    public static Map<String, String> weekdayNames;
    /**
     * Index 0 is 10 minutes and index 1 is 5 minutes, so indexes do not follow ascending minutes;
     * an index without an entry makes getDurationLabel return null.
     */
    public static SparseArray<String> durationLabels;
    /**
     * Same Sunday-first order as the day codes, so list index equals code minus one.
     */
    public static List<String> weekdayList;

    static {
        weekdayNames = new HashMap<>();
        weekdayNames.put("1", "周日");
        weekdayNames.put("2", "周一");
        weekdayNames.put("3", "周二");
        weekdayNames.put("4", "周三");
        weekdayNames.put("5", "周四");
        weekdayNames.put("6", "周五");
        weekdayNames.put("7", "周六");

        durationLabels = new SparseArray<>();
        durationLabels.put(0, "10分钟");
        durationLabels.put(1, "5分钟");
        durationLabels.put(2, "15分钟");
        durationLabels.put(3, "20分钟");
        durationLabels.put(4, "25分钟");
        durationLabels.put(5, "30分钟");

        weekdayList = new ArrayList<>();
        weekdayList.add("周日");
        weekdayList.add("周一");
        weekdayList.add("周二");
        weekdayList.add("周三");
        weekdayList.add("周四");
        weekdayList.add("周五");
        weekdayList.add("周六");
    }

    public static String getDurationLabel(int index) {
        return durationLabels.get(index);
    }

    public static String formatRepeatDays(String dayOfWeek) {
        // A null or empty string means the schedule does not repeat.
        if (TextUtils.isEmpty(dayOfWeek)) {
            return "不重复";
        }

        String[] dayArray = dayOfWeek.split(",");
        StringBuilder descBuilder = new StringBuilder();
        // Seven or more comma-separated entries give 每天 without looking at their values; shorter
        // strings are mapped entry by entry.
        if (dayArray.length >= 7) {
            descBuilder.append("每天");
        } else {
            for (String day : dayArray) {
                // Unknown codes are skipped, so "2,9,4" gives 周一,周三; if nothing matches, the
                // result is an empty string.
                if (weekdayNames.get(day) != null) {
                    descBuilder.append(weekdayNames.get(day)).append(",");
                }
            }
            if (descBuilder.length() > 0) {
                // Drops the trailing comma left by the last appended day.
                descBuilder.deleteCharAt(descBuilder.length() - 1);
            }
        }
        return descBuilder.toString();
    }
}
