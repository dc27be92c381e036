package app.presenter.view;

import base.mvp.ApiCallback;

/**
 * View callback telling the screen to load its data again.
 */
public interface RefreshView extends ApiCallback {

    void loadData();
}
