package presenter.view;

import app.base.ApiCallback;

/**
 * Adds onBack (task modified) and onClose (task deleted) to the ApiCallback view methods.
 */
public interface AcTaskEditView extends ApiCallback {
    void onBack();

    void onClose();
}
