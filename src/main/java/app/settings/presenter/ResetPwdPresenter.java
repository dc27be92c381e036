package app.settings.presenter;

import com.galrato.module.settings.R;

import app.client.base.mvp.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.util2.PasswordUtils;
import app.presenter.view.ChangeView;
import app.presenter.view.BaseView;
import app.vehicle.model.ShortInfo;

import h.b.a0.b;

/**
 * Resets the login password with a code; unlike SetPwdPresenter, no account is passed to the
 * request.
 */
public class ResetPwdPresenter<V extends BaseView> extends BasePresenter<V> implements ChangeView<V> {

    public ResetPwdPresenter(RepositorySource repository, h.b.u.a scheduler) {
        super(repository, scheduler);
    }

    @Override
    public void showChangeResult(String code, String pwd) {
        // Uses the login password rule, and the request is skipped when the check fails.
        if (!isPasswordValid(pwd)) {
            getView().onError(R.string.settings_pwd_pwd_error);
            return;
        }
        addDisposable(getRepository().resetPassword(code,pwd)
                    .a(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                    .a(response -> {
                        // Runs only on success, so a failed reset leaves the stored account and
                        // password state unchanged.
                        getRepository().onPasswordChanged();
                        // store the account info again without a password
                        getRepository().saveShortInfo(new ShortInfo(getRepository().getUserId(), getRepository().getAccount(), null)).b(b.b()).a();
                        getView().showBaseFailure();
                    }, error -> HttpResultTransformers.handleError(getView(), error))
                );
    }

    public final boolean isPasswordValid(String password) {
        return PasswordUtils.isLoginPwdValid(password);
    }
}
