package presenter.view;

import app.base.MvpPresenter;

/**
 * Presenter bound to an AddReserveContractView; showResult passes start, end and date format.
 */
public interface AddAcTaskView<V extends AddReserveContractView> extends MvpPresenter<V> {
  void showResult(String result,int start,int end,String dateFormat);
}
