/*
 * Sends the cancel-customer request through the repository and reports the outcome to the view.
 * Failures go to the shared error handler and never reach onAccountCancelled.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.presenter.view.RefreshView;
import app.presenter.view.ClearAccountContract;

import io.reactivex.disposables.CompositeDisposable;

public class ClearAccountPresenter<V extends RefreshView> extends BasePresenter<V>
    implements ClearAccountContract<V> {

  public ClearAccountPresenter(RepositorySource repository, CompositeDisposable disposables) {
    super(repository, disposables);
  }

  /**
   * Sends the close-account request; on success the view gets the success text and then onAccountCancelled,
   * in that order.
   */
  @Override
  public void cancelAccount() {
    // The request takes no arguments from this presenter; while it is pending, the wrapper is
    // given the clear-account progress string.
    addDisposable(getModel().cancelCustomer()
        .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_clear_account_progress))
        .subscribe(result -> {
          getView().onError(R.string.settings_clear_account_success);
          getView().onAccountCancelled();
        }, e -> HttpResultTransformers.handleError(getView(), e)));
  }
}
