package app.presenter.view;

import base.mvp.ApiCallback;

/**
 * View callback telling the screen to load its report.
 */
public interface ReportView extends ApiCallback {

    void loadReport();
}
