/*
 * Supplies the login-area bindings. Three methods return a concrete presenter unchanged but typed
 * as its interface, so activities depend only on the contract. One method creates the
 * CompositeDisposable the presenters use to collect their subscriptions.
 */
package app.login.di;

import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;
import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;
import app.login.presenter.ForgetPwdPresenterImpl;
import app.login.presenter.LoginPresenterImpl;
import app.login.presenter.RegisterPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

public class LoginModule {

    public LoginPresenter<LoginView> bindLoginPresenter(LoginPresenterImpl<LoginView> presenter) {
        return presenter;
    }

    public RegisterPresenter<RegisterView> bindRegisterPresenter(RegisterPresenterImpl<RegisterView> presenter) {
        return presenter;
    }

    public ForgetPwdPresenter<ForgetPwdView> bindForgetPwdPresenter(ForgetPwdPresenterImpl<ForgetPwdView> presenter) {
        return presenter;
    }

    /**
     * Returns a new container on every call. The component does not cache this provider, so each
     * presenter it builds owns a separate container.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }
}
