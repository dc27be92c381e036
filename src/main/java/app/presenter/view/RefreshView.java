package app.presenter.view;

import app.base.ApiCallback;

/**
 * View callback telling the screen to load its data again.
 */
public interface RefreshView extends ApiCallback {

    void loadData();
}
