package app.login.inject;

import com.galrato.module.login.ui.activity.ForgetPwdActivity;

import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;

import g.b;

public final class ForgetPwdMembersInjector implements b<ForgetPwdActivity> {

    /**
     * Writes the presenter straight into the activity's field, so the field must stay non-private
     * and be set before the activity uses it.
     */
    public static void injectPresenter(ForgetPwdActivity instance, ForgetPwdPresenter<ForgetPwdView> presenter) {
        instance.presenter = presenter;
    }

}
