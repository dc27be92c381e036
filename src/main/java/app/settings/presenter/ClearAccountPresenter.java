package app.settings.presenter;

import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.mvp.BasePresenter;
import app.presenter.view.RefreshView;
import app.presenter.view.WorkModeView;

import h.b.u.a;

/**
 * Presenter for account removal; it shows a success message and then lets the view continue.
 */
public class ClearAccountPresenter<V extends RefreshView> extends BasePresenter<V>
    implements WorkModeView<V> {

  public ClearAccountPresenter(RepositorySource repositoryCache, a schedulerProvider) {
    super(repositoryCache, schedulerProvider);
  }

  /**
   * Sends the logout request; on success the view gets the success text and then loadData, in that
   * order.
   */
  @Override
  public void loadWorkMode() {
    subscribe(repository().logout()
        .a(HttpResultTransformers.transformWithLoading(view(), R.string.settings_clear_account_progress))
        .a(result -> {
          view().onError(R.string.settings_clear_account_success);
          view().loadData();
        }, e -> HttpResultTransformers.handleError(view(), e)));
  }
}
