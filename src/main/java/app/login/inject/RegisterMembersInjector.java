package app.login.inject;

import com.galrato.module.login.ui.activity.RegisterActivity;

import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;

import g.b;

public final class RegisterMembersInjector implements b<RegisterActivity> {

    /**
     * Sets the activity's presenter field directly; the field must stay visible to this package
     * for the assignment to compile.
     */
    public static void injectPresenter(RegisterActivity instance, RegisterPresenter<RegisterView> presenter) {
        instance.presenter = presenter;
    }

}
