/*
 * View callback over ApiCallback that shows notice switch states and export options, all as
 * booleans, so callers must keep each signature's argument order.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface ExportView extends ApiCallback {

    void showNoticeSwitches(boolean allOn, boolean startRemind, boolean offRemind);

    void setAllNoticesChecked(boolean checked);

    void setExportFlags(boolean useGCJ02, boolean isSelectMode);

    void setExportOptions(boolean selectAllChecked, boolean useWGS84);
}
