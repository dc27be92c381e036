package app.mine.contract;

import app.base.ApiCallback;

/**
 * View callbacks for the first vehicle binding (FirstBindActivity).
 */
public interface FirstBindCallback extends ApiCallback {

    /**
     * Called when the binding has been accepted.
     */
    void onBindFinished();

}
