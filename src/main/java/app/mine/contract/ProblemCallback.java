package app.mine.contract;

import app.base.ApiCallback;

public interface ProblemCallback extends ApiCallback {


    /**
     * Called when a problem submission completes.
     */
    void onProblemDone();

    void showProblemHint(String message);

}
