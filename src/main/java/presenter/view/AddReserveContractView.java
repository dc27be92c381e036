package presenter.view;

import app.base.ApiCallback;

/**
 * Adds onBack, called once a reservation is created, to the ApiCallback methods a view implements.
 */
public interface AddReserveContractView extends ApiCallback {
    void onBack();
}
