/*
 * Changes the login password: it validates the new password locally and sends it with the old one.
 * On success it drops the stored password and rewrites the saved login record for the current
 * user. Errors from the request go to the shared error handler along with the view.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.presenter.view.ChangeView;
import app.presenter.view.BaseView;
import app.vehicle.model.ShortInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Changes the login password from the old one; unlike SetPwdPresenter, no account is passed to the
 * request.
 */
public class ResetPwdPresenter<V extends BaseView> extends BasePresenter<V> implements ChangeView<V> {

    public ResetPwdPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void changeLoginPassword(String oldPwd, String pwd) {
        // A failed local check reports an error resource and returns before any request is made.
        if (!isPasswordValid(pwd)) {
            getView().onError(R.string.settings_pwd_pwd_error);
            return;
        }
        addDisposable(getModel().resetPassword(oldPwd,pwd)
                    .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                    .subscribe(response -> {
                        // Cleared before the login record is rewritten, so no saved password
                        // remains after the change.
                        getModel().clearSavedPassword();
                        // store the account info again without a password
                        getModel().insertUserLogin(new ShortInfo(getModel().getUserId(), getModel().getAccount(), null)).subscribeOn(Schedulers.io()).subscribe();
                        // Called without waiting for the record insert, which runs separately on
                        // the IO scheduler.
                        getView().onPasswordChanged();
                    }, error -> HttpResultTransformers.handleError(getView(), error))
                );
    }

    public final boolean isPasswordValid(String password) {
        return PasswordUtils.isLoginPwdValid(password);
    }
}
