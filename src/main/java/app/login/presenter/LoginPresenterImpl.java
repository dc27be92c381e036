/*
 * Runs the login screen's logic. It checks the phone number, then sends the credentials to the
 * repository together with a device identifier, a model name and the current location. On success
 * it passes the result to the view and then saves the session fields into the repository.
 * loadLoginInfo reads those saved fields back to prefill the form and loads the stored logins off
 * the main thread. Network calls go through the loading transformer and are added to the
 * presenter's disposable set.
 */
package app.login.presenter;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.module.login.R;

import app.data.repository.RepositorySource;
import app.vehicle.model.ShortInfo;
import app.network.api.HttpResultTransformers;
import app.util2.LocationUtils;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;

import app.base.BaseApplication;
import app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    public LoginPresenterImpl(RepositorySource repository, CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    /**
     * Description: This gets a unique identifier for the device,
     */
    public final String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * Description:Android Device name
     */
    public final String getDeviceModel() {
        // Falls back from model to brand to hardware. If all three are empty, a device on Android
        // release 13 reports "Android 13".
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = Build.BRAND;
        }
        if (TextUtils.isEmpty(model)) {
            model = Build.HARDWARE;
        }
        if (TextUtils.isEmpty(model)) {
            model = "Android " + Build.VERSION.RELEASE;
        }
        return model;
    }

    /**
     * Description: Get the latitude
     */
    public final String getLatitude() {
        // Each coordinate getter runs its own getBestLocation lookup, so latitude and longitude
        // may come from two different fixes. With no location, "0.0" is sent.
        Location location = LocationUtils.getBestLocation(BaseApplication.getContext());
        if (location != null) {
            return location.getLatitude() + "";
        } else {
            return "0.0";
        }
    }

    /**
     * Description: Get the longitude
     */
    public final String getLongitude() {
        Location location = LocationUtils.getBestLocation(BaseApplication.getContext());
        if (location != null) {
            return location.getLongitude() + "";
        } else {
            return "0.0";
        }
    }

    /**
     * Unlike sendVerifyCode, this method gives an empty account no separate message; it simply
     * fails the phone check. The code goes in the third argument, and the password slot is null.
     */
    @Override
    public void loginWithCode(String account, String verifyCode) {
        //验证账号是否合法
        if (!isPhoneValid(account)) {
            getView().onError(R.string.login_hint_phone_error);
            return;
        }
        // In this argument list, longitude comes before latitude.
        addDisposable(getModel().login(account,
                null, verifyCode,
                getDeviceId(), getDeviceModel(), getLongitude(), getLatitude()
        ).compose(HttpResultTransformers.transformWithLoading(getView(), R.string.login_verify_progress))
                .subscribe(result -> {
                    // The view is told about the login before any session field is saved, so
                    // anything it reads from the repository synchronously inside onLoginSuccess
                    // still sees the previous values.
                    LoginBean data = result.getData();
                    getView().onLoginSuccess(data);

                    //保存账号信息
                    getModel().setAccount(account);
                    getModel().setUserId(data.getCustomerId());
                    getModel().setUserToken(data.getToken());
                    getModel().setServerList(data.getServerList());
                    getModel().setVin(data.getVin());
                    getModel().setLicense(data.getLicenseNo());
                    getModel().setBleMac(data.getBleMac());
                    getModel().setBleFeature(data.isBleFlag());
                    getModel().setCardNo(data.getCardNo());
                    getModel().setAvatar(data.getAvatar());
                    getModel().setNickName(data.getNickName());
                    getModel().setEmergency(data.getEmergencyCall());
                    // This path stores no password and no remember flag, so values saved by an
                    // earlier password login stay in the repository. Mode 1 is what loadLoginInfo
                    // later reads back through getLoginMode.
                    getModel().setLoginMode(1);
                }, e -> HttpResultTransformers.handleError(getView(), e))
        );
    }

    @Override
    public void loginWithPassword(String account, String pwd, boolean remPwd) {

        //验证账号是否合法
        if (!isPhoneValid(account)) {
            getView().onError(R.string.login_hint_phone_error);
            return;
        }

        // Makes the same request as loginWithCode, but with the password as the second argument
        // and a null code. After success it also saves the remember-password choice and inserts a
        // ShortInfo record on the io scheduler. That insert is not added to the disposable set and
        // its errors are only printed, so a failed insert never reaches the view.
        addDisposable(
                getModel().login(account, pwd,
                        null,
                        getDeviceId(), getDeviceModel(), getLongitude(), getLatitude()
                ).compose(HttpResultTransformers.transformWithLoading(getView(), R.string.login_progress))
                        .subscribe(result -> {
                            // With remPwd false, null is saved as the password in both the
                            // settings and the ShortInfo record, which erases any password
                            // remembered earlier.
                            LoginBean data = result.getData();
                            getView().onLoginSuccess(data);

                            //保存账号信息，记住账号
                            getModel().setAccount(account);
                            //保存密码，若需要记住密码
                            getModel().setPassword(remPwd ? pwd : null);
                            //保存是否记住密码
                            getModel().setRemPassword(remPwd);
                            //保存用户id和token，用于其它接口
                            getModel().setUserId(data.getCustomerId());
                            getModel().setUserToken(data.getToken());
                            //服务器地址列表
                            getModel().setServerList(data.getServerList());
                            //扩张用户会用到的数据
                            getModel().setVin(data.getVin());
                            getModel().setLicense(data.getLicenseNo());
                            getModel().setBleMac(data.getBleMac());
                            getModel().setBleFeature(data.isBleFlag());
                            getModel().setCardNo(data.getCardNo());
                            getModel().setAvatar(data.getAvatar());
                            getModel().setNickName(data.getNickName());
                            getModel().setEmergency(data.getEmergencyCall());
                            //获取成功后保存登录方式
                            getModel().setLoginMode(1);
                            //保存用户的登陆账号密码
                            getModel().insertUserLogin(new ShortInfo(data.getCustomerId(), account, remPwd ? pwd : null))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(() -> {}, e -> e.printStackTrace());
                        }, e -> HttpResultTransformers.handleError(getView(), e))
        );
    }

    @Override
    public boolean sendVerifyCode(String account) {
        // Returns true once the request starts. An empty account gets its own message before the
        // format check runs.
        if (TextUtils.isEmpty(account)) {
            getView().onError(R.string.login_verify_phone_hint);
            return false;
        }

        if (!isPhoneValid(account)) {
            getView().onError(R.string.login_hint_phone_error);
            return false;
        }

        addDisposable(getModel().getVerifyCode(account)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.login_verify_progress))
                .subscribe(result -> getView().onCodeSent(), e -> HttpResultTransformers.handleError(getView(), e))
        );
        return true;
    }

    @Override
    public void loadLoginInfo() {
        // The saved mode, remember flag, account and password are read synchronously, so the form
        // is filled before the stored login list arrives. The password is null when it was not
        // remembered.
        getView().showSavedLogin(getModel().getLoginMode(), getModel().isRemPassword(), getModel().getAccount(), getModel().getPassword());
        // The query runs on the io scheduler, and the result is delivered on the main thread so
        // the view callback runs there. Errors are only printed.
        addDisposable(getModel().getUserLogins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getView().showRegions(list),
                        e -> e.printStackTrace())
        );
    }

    public final boolean isPhoneValid(String phone) {
        return RegexUtils.isMobileExact(phone);
    }
}
