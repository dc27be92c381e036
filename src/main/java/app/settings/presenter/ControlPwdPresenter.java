/*
 * Drives the control-password screen: it checks a new control password locally, then sends a
 * modify request with a verification code, and separately requests that code for the account
 * stored in the model. Each request goes through the loading transformer and is added to the
 * presenter's disposables. Each request reports success or failure back to the view.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.presenter.view.PasswordCheckView;
import app.presenter.view.PasswordView;
import io.reactivex.disposables.CompositeDisposable;

public class ControlPwdPresenter<V extends PasswordCheckView> extends BasePresenter<V> implements PasswordView<V> {

    public ControlPwdPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void resetControlPassword(String verifyCode, String newPwd) {
        // An invalid password stops here with an error resource, so no request is sent.
        if (!isPasswordValid(newPwd)) {
            getView().onError(R.string.settings_pwd_control_error);
            return;
        }
        addDisposable(getModel().modifyControlPwd(newPwd, verifyCode)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(response -> getView().onPasswordReset(), error -> HttpResultTransformers.handleError(getView(), error))
        );
    }

    @Override
    public boolean requestVerifyCode() {
        addDisposable(getModel().getVerifyCode(getModel().getAccount())
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_verify_progress))
                .subscribe(it -> getView().onVerifyCodeSent(), error -> HttpResultTransformers.handleError(getView(), error))
        );
        // Returned right after subscribing, so true says nothing about whether the code was sent.
        return true;
    }

    public final boolean isPasswordValid(String password) {
        return PasswordUtils.isControlPwdValid(password);
    }
}
