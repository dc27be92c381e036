/*
 * Drives password recovery. Input is validated locally first, and any problem is reported through
 * the view's onError with a string resource. Only valid input starts a repository request, whose
 * subscription is added to the presenter's disposable set. The loading transformer shows a
 * progress message while the request runs. Success reaches the view through onCodeSent or
 * onResetSuccess, and failure goes through HttpResultTransformers.handleError.
 */
package app.login.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.module.login.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;

import app.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class ForgetPwdPresenterImpl<V extends ForgetPwdView> extends BasePresenter<V> implements ForgetPwdPresenter<V> {

    public ForgetPwdPresenterImpl(RepositorySource repository, CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    /**
     * Returns true as soon as the request starts, not when the code arrives. Empty input is tested
     * before format so that it gets its own message.
     */
    @Override
    public boolean sendVerifyCode(String account) {
        if (TextUtils.isEmpty(account)) {
            getView().onError(R.string.login_verify_phone_hint);
            return false;
        }

        // A non-empty value that fails isMobileExact gets the format message instead, and no
        // request is made.
        if (!isPhoneValid(account)) {
            getView().onError(R.string.login_hint_phone_error);
            return false;
        }

        addDisposable(getModel().getVerifyCode(account)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.login_verify_progress))
                .subscribe(result -> getView().onCodeSent(), e -> HttpResultTransformers.handleError(getView(), e))
        );
        return true;
    }

    /**
     * Only the password is checked locally, against PasswordUtils.isValid. The account and code
     * are passed to the repository without any local check.
     */
    @Override
    public void resetPassword(String account, String verifyCode, String pwd) {

        //验证密码是否符合要求
        if (!isPasswordValid(pwd)) {
            getView().onError(R.string.login_register_pwd_error);
            return;
        }

        addDisposable(getModel().resetPassword(account, verifyCode, pwd)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.login_forget_progress))
                .subscribe(result -> getView().onResetSuccess(), e -> HttpResultTransformers.handleError(getView(), e))
        );
    }

    /**
     * Uses the same RegexUtils.isMobileExact rule as the login and registration presenters, so one
     * number is accepted or rejected the same way on all three screens.
     */
    public final boolean isPhoneValid(String phone) {
        return RegexUtils.isMobileExact(phone);
    }

    public final boolean isPasswordValid(String pwd) {
        return PasswordUtils.isValid(pwd);
    }
}
