/*
 * Extends the base MvpPresenter with per-position boolean queries, a loading flag with show and
 * hide calls, and input and error actions for a VehicleView. HomeMvpPresenter supplies most of
 * these as defaults.
 */
package app.main.contract;

import app.base.MvpPresenter;

/**
 * Presenter contract for a vehicle view, with per-position state queries and loading state.
 */
public interface HomePresenterContract<V extends VehicleView> extends MvpPresenter<V> {

    boolean isVisibleAt(int position);

    boolean isEnabledAt(int position);

    boolean isExpandedAt(int position);

    boolean isPinnedAt(int position);

    boolean isLoading();

    void showLoading();

    void hideLoading();

    /**
     * Gives the view the stored credentials so it can fill in its fields.
     */
    void showCredentials(String token, String tel, String email, String userPwd);

    void clearInput();

    void showError();


}
