package app.login.inject;

import com.galrato.module.login.ui.activity.LoginActivity;

import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;

import g.b;

public final class LoginMembersInjector implements b<LoginActivity> {

    /**
     * Assigns the presenter directly to the activity field; call this before the activity touches
     * its presenter.
     */
    public static void injectPresenter(LoginActivity instance, LoginPresenter<LoginView> presenter) {
        instance.presenter = presenter;
    }

}
