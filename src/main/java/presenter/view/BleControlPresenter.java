package presenter.view;

import app.base.MvpPresenter;

/**
 * Exposes the executing state and a control command, plus the connect, activate and disconnect steps.
 */
public interface BleControlPresenter<V extends BleControlContractView> extends MvpPresenter<V> {

    boolean isExecuting();

    boolean executeControl(int command);

    void disconnect();

    void confirmActivate();

    void init();

    void connect();

    void manualConnect();
}
