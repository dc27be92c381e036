package app.login.contract;

import com.galrato.basemodule.data.network.model.LoginBean;

import app.vehicle.model.ShortInfo;
import app.base.ApiCallback;

import java.util.List;

/**
 * Callbacks the login screen implements to prefill saved credentials, react to a login or a sent
 * code, and list stored logins.
 */
public interface LoginView extends ApiCallback {

    void showSavedLogin(int mode, boolean remPwd, String account, String pwd);

    void onLoginSuccess(LoginBean data);

    void onCodeSent();

    void showRegions(List<ShortInfo> list);
}
