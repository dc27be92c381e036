package presenter.view;

import app.base.ApiCallback;

/**
 * Adds submit and cancel callbacks to the ApiCallback view methods.
 */
public interface AcTaskEditView extends ApiCallback {
    void onSubmit();

    void onCancel();
}
