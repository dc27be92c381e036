/*
 * Sets the control password together with a verification code. The password is checked locally
 * first, and only a valid one is sent with the code to the repository's verifyCode.
 */
package app.settings.presenter;

import com.galrato.module.settings.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.util2.PasswordUtils;
import app.presenter.view.MessageView;
import app.presenter.view.ReportView;

import io.reactivex.disposables.CompositeDisposable;

public class ControlPwdSetPresenter<V extends ReportView> extends BasePresenter<V> implements MessageView<V> {

    public ControlPwdSetPresenter(RepositorySource repositorySource, CompositeDisposable disposables) {
        super(repositorySource, disposables);
    }

    @Override
    public void showMessage(String code, String pwd) {
        // Invalid input returns before any request, so no loading is shown and the view only gets
        // the control-password error string.
        if (!isValidPassword(pwd)) {
            getView().onError(R.string.settings_pwd_control_error);
            return;
        }
        addDisposable(getModel().verifyCode(code, pwd)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.settings_pwd_progress))
                .subscribe(result -> {
                    // Success only tells the view to load its report; the presenter keeps no state
                    // of its own.
                    getView().loadReport();
                }, e -> HttpResultTransformers.handleError(getView(), e)));
    }

    /**
     * Delegates to PasswordUtils so the rule matches the other control password screens.
     */
    public final boolean isValidPassword(String pwd) {
        return PasswordUtils.isControlPwdValid(pwd);
    }
}
