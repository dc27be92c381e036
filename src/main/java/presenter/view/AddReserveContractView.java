package presenter.view;

import app.base.ApiCallback;

/**
 * Adds refresh to the ApiCallback methods a view implements.
 */
public interface AddReserveContractView extends ApiCallback {
    void refresh();
}
