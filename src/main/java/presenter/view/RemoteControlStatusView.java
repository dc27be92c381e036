package presenter.view;

import app.base.ApiCallback;

/**
 * 远程状态控制View接口
 */
public interface RemoteControlStatusView extends ApiCallback {

    /**
     * Callbacks for a command that succeeded or failed, and for the item still executing.
     */
    void onControlSuccess();

    void onControlFailure();

    void setExecutingItem(int id);
}
