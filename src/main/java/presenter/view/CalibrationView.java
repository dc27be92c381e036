package presenter.view;

import app.base.ApiCallback;

/**
 * Adds showEmpty and a second loading-hide callback to ApiCallback.
 */
public interface CalibrationView extends ApiCallback {
    void showEmpty();
    void hideLoading2();

}
