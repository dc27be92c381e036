package presenter.view;

import app.base.MvpPresenter;

/**
 * Exposes connection and per-position checked state, plus start, resume and stop hooks.
 */
public interface BleControlPresenter<V extends BleControlContractView> extends MvpPresenter<V> {

    boolean isConnected();

    boolean isItemChecked(int position);

    void disconnect();

    void clearAll();

  void onStart();

    void onStop();

    void onResume();
}
