package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for RemoteControlStatusView; the lock, completion and availability checks each take an
 * int.
 */
public interface RemoteControlContract<V extends RemoteControlStatusView> extends MvpPresenter<V> {

    boolean isLocked(int message);

    boolean isEmpty();

    boolean isCompleted(int message);

    boolean isAvailable(int messageStart);

    void reset();
}
