package app.base;

import app.data.repository.RepositorySource;
import h.b.u.a;
import h.b.u.b;

/**
 * des:Presenter基类
 */

public class BasePresenter<V extends ApiCallback> implements MvpPresenter<V> {

    public V view;

    public RepositorySource model;

    public a disposables;

    public BasePresenter(RepositorySource model, a disposables) {
        this.model = model;
        this.disposables = disposables;
    }

    public a getDisposables() {
        return disposables;
    }

    public RepositorySource getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    /**
     * Check this before touching the view from late callbacks, since detachView sets it to null.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void attachView(V v) {
        this.view = v;
    }

    public void addDisposable(b disposable) {
        disposables.b(disposable);
    }

    @Override
    public void detachView() {
        // Releases the disposables first and then drops the view reference.
        disposables.dispose();
        view = null;
    }
}
