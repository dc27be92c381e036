/*
 * Base presenter that holds a view reference, the repository and one CompositeDisposable for its
 * subscriptions. detachView disposes every subscription that was added and drops the view;
 * isViewAttached lets async results skip a view that is gone.
 */
package app.base;

import app.data.repository.RepositorySource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * des:Presenter基类
 */

public class BasePresenter<V extends ApiCallback> implements MvpPresenter<V> {

    public V view;

    public RepositorySource model;

    public CompositeDisposable disposables;

    public BasePresenter(RepositorySource model, CompositeDisposable disposables) {
        this.model = model;
        this.disposables = disposables;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public RepositorySource getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void attachView(V v) {
        this.view = v;
    }

    /**
     * Once detachView has disposed the composite, RxJava disposes anything added later at once.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachView() {
        // Disposing first stops pending streams before the view reference is cleared.
        disposables.dispose();
        view = null;
    }
}
