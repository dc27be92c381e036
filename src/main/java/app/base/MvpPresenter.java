/*
 * Contract for presenters that bind to and release an ApiCallback view.
 */
package app.base;

/**
 * des:Presenter接口
 */

public interface MvpPresenter<V extends ApiCallback> {
    void attachView(V view);

    void detachView();
}
