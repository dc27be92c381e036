package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for ReservationView; switching and removal are addressed by list position.
 */
public interface ReservationContract<V extends ReservationView> extends MvpPresenter<V> {
    void switchAcTask(int position, boolean isChecked);

    void loadAcTaskList();

    void deleteAcTask(int position);
}
