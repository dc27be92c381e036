package app.login.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.module.login.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;

import app.core.base.mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterPresenterImpl<V extends RegisterView> extends BasePresenter<V> implements RegisterPresenter<V> {

    public RegisterPresenterImpl(RepositorySource dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public boolean sendVerifyCode(String account) {
        if (TextUtils.isEmpty(account)) {
            getMvpView().onError(R.string.login_verify_phone_hint);
            return false;
        }

        if (!isPhoneValid(account)) {
            getMvpView().onError(R.string.login_hint_phone_error);
            return false;
        }

        addDisposable(getDataManager().getRegisterVerifyCode(account, false)
                .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.login_verify_progress))
                .a(result -> getMvpView().onCodeSent(), e -> HttpResultTransformers.handleError(getMvpView(), e))
        );

        return true;
    }

    public final boolean isPhoneValid(String phone) {
        return RegexUtils.isMobileExact(phone);
    }

    public final boolean isPasswordValid(String pwd) {
        return PasswordUtils.isValid(pwd);
    }

    @Override
    public void register(String account, String verifyCode, String pwd) {

        //验证密码是否符合要求
        if (!isPasswordValid(pwd)) {
            getMvpView().onError(R.string.login_register_pwd_error);
            return;
        }

        addDisposable(getDataManager().register(account, verifyCode, pwd)
                .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.login_register_progress))
                .a(result -> getMvpView().onRegisterSuccess(), e -> HttpResultTransformers.handleError(getMvpView(), e))
        );
    }
}
