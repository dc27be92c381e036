/*
 * View callback over ApiCallback with a single loadReport call that takes no arguments.
 */
package app.presenter.view;

import app.base.ApiCallback;

public interface ReportView extends ApiCallback {

    void loadReport();
}
