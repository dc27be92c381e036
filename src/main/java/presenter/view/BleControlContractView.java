package presenter.view;

import app.base.ApiCallback;

public interface BleControlContractView extends ApiCallback {

    void selectItem(int id);

    /**
     * Takes the connect state, its reason and any number of extra params.
     */
    void onBleState(int start, String reason, String... args);

    void onItemActionSuccess(int index);

    void onItemActionFailure(int index);

    void onBleIdle();

    void showConfirmDialog();

    void showDisconnectDialog();
}
