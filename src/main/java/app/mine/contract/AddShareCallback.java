package app.mine.contract;

import app.base.ApiCallback;

/**
 * View callbacks for sharing a digital key (AddShareActivity).
 */
public interface AddShareCallback extends ApiCallback {

    /**
     * Called once the key has been shared.
     */
    void onShareComplete();

}
