package app.mine.contract;

import app.base.MvpPresenter;

public interface ProblemView<V extends ProblemCallback> extends MvpPresenter<V> {

    /**
     * Takes the problem text plus contact name and phone number.
     */
    void onProblemSubmitted(String context, String contact,String phone);

    /**
     * Clears the entered problem data on the presenter side.
     */
    void clearProblems();

}
