package app.settings.presenter;

import com.galrato.module.settings.R;

import app.client.base.mvp.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.presenter.view.VerifyCheckView;
import app.presenter.view.VerifyView;
import app.vehicle.model.ShortInfo;

import h.b.a0.b;

/**
 * Sets the login password using a verify code sent to the current account.
 */
public class SetPwdPresenter<V extends VerifyCheckView> extends BasePresenter<V> implements VerifyView<V> {

    public SetPwdPresenter(RepositorySource repository, h.b.u.a scheduler) {
        super(repository, scheduler);
    }

    @Override
    public void showVerifyResult(String code, String pwd) {
        // Checks against the login password rule, not the control password rule used elsewhere.
        if (!isPasswordValid(pwd)) {
            getView().onError(R.string.settings_pwd_pwd_error);
            return;
        }
        addDisposable(getRepository().setPassword(getRepository().getAccount(),code, pwd)
                    .a(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                    .a(response -> {
                        // Local password state is updated only after the server accepts the
                        // change; on error nothing local is touched.
                        getRepository().onPasswordChanged();
                        // store the account info again without a password
                        getRepository().saveShortInfo(new ShortInfo(getRepository().getUserId(), getRepository().getAccount(), null)).b(b.b()).a();
                        // Called after the local updates, so the view sees state that already
                        // reflects the new password.
                        getView().showVerifyFailure();
                    }, error -> HttpResultTransformers.handleError(getView(), error))
                );
    }

    @Override
    public boolean isVerified() {
        // Always returns true; the verify code outcome is reported only through the view
        // callbacks.
        addDisposable(getRepository().sendVerifyCode(getRepository().getAccount())
                .a(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_verify_progress))
                .a(it -> getView().showVerifySuccess(), error -> HttpResultTransformers.handleError(getView(), error))
        );
        return true;
    }

    public final boolean isPasswordValid(String password) {
        return PasswordUtils.isLoginPwdValid(password);
    }
}
