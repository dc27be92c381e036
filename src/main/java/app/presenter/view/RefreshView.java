package app.presenter.view;

import app.base.ApiCallback;

/**
 * View callback telling the screen the account was cancelled.
 */
public interface RefreshView extends ApiCallback {

    void onAccountCancelled();
}
