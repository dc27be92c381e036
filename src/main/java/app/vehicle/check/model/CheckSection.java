/*
 * Adapts CheckItem to the section list entity as plain content rows, titled header rows, or header
 * rows that also carry an item in the inherited t field.
 */
package app.vehicle.check.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CheckSection extends SectionEntity<CheckItem> {
    public CheckSection(CheckItem checkItem) {
        super(checkItem);
    }

    public CheckSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CheckSection(boolean isHeader, String header, CheckItem checkItem) {
        super(isHeader, header);
        t = checkItem;
    }
}
