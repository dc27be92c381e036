/*
 * Resets the login password with a verification code, and separately requests that code for the
 * stored account. The reset validates the password first, then sends the account, code and new
 * password. On success it clears the saved password, rewrites the login record without one, and
 * tells the view. Both requests are tracked in the presenter's disposables and send failures to
 * the shared error handler.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.presenter.view.VerifyCheckView;
import app.presenter.view.VerifyView;
import app.vehicle.model.ShortInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

public class SetPwdPresenter<V extends VerifyCheckView> extends BasePresenter<V> implements VerifyView<V> {

    public SetPwdPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void resetLoginPassword(String code, String pwd) {
        // Rejected passwords never reach the server; the view gets an error resource instead.
        if (!isPasswordValid(pwd)) {
            getView().onError(R.string.settings_pwd_pwd_error);
            return;
        }
        // The account sent is the one currently held by the model.
        addDisposable(getModel().resetPassword(getModel().getAccount(),code, pwd)
                    .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                    .subscribe(response -> {
                        getModel().clearSavedPassword();
                        // store the account info again without a password
                        getModel().insertUserLogin(new ShortInfo(getModel().getUserId(), getModel().getAccount(), null)).subscribeOn(Schedulers.io()).subscribe();
                        getView().onPasswordReset();
                    }, error -> HttpResultTransformers.handleError(getView(), error))
                );
    }

    @Override
    public boolean requestVerifyCode() {
        addDisposable(getModel().getVerifyCode(getModel().getAccount())
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_verify_progress))
                .subscribe(it -> getView().showVerifySuccess(), error -> HttpResultTransformers.handleError(getView(), error))
        );
        // Always true and returned before the request finishes, so it carries no success
        // information.
        return true;
    }

    public final boolean isPasswordValid(String password) {
        return PasswordUtils.isLoginPwdValid(password);
    }
}
