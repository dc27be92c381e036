package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter for ReservationView; selection and removal are addressed by list position.
 */
public interface ReservationContract<V extends ReservationView> extends MvpPresenter<V> {
    void setChecked(int position, boolean isChecked);

    void clearSelection();

    void remove(int position);
}
