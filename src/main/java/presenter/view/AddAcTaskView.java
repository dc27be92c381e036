package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter bound to an AddReserveContractView; addTask creates a reservation from time, duration, temperature and week days.
 */
public interface AddAcTaskView<V extends AddReserveContractView> extends MvpPresenter<V> {
  void addTask(String time, int duration, int temperature, String week);
}
