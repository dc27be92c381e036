package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for RemoteControlStatusView; sendCommand, needControlPassword and openAirConditioner
 * each take an int.
 */
public interface RemoteControlContract<V extends RemoteControlStatusView> extends MvpPresenter<V> {

    boolean sendCommand(int command);

    boolean isExecuting();

    boolean needControlPassword(int command);

    boolean openAirConditioner(int temperature);

    void refreshState();
}
