package app.login.di;

import com.galrato.module.login.ui.activity.ForgetPwdActivity;
import com.galrato.module.login.ui.activity.LoginActivity;
import com.galrato.module.login.ui.activity.RegisterActivity;

/**
 * Lists the activities the login injector can fill. Each inject overload assigns that activity's
 * presenter field and nothing else.
 */
public interface LoginComponent {
    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(ForgetPwdActivity activity);
}
