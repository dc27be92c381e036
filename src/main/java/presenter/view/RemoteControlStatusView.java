package presenter.view;

import app.base.ApiCallback;

/**
 * 远程状态控制View接口
 */
public interface RemoteControlStatusView extends ApiCallback {

    /**
     * Callbacks for the empty state, retry, and switching to a page by int key.
     */
    void showEmptyState();

    void onRetry();

    void showPage(int pageKey);
}
