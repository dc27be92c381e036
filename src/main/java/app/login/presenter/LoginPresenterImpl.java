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
import app.core.base.mvp.AppContext;
import app.util2.LocationUtils;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;

import app.core.base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    public LoginPresenterImpl(RepositorySource dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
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
        Location location = LocationUtils.getBestLocation(AppContext.getContext());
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
        Location location = LocationUtils.getBestLocation(AppContext.getContext());
        if (location != null) {
            return location.getLongitude() + "";
        } else {
            return "0.0";
        }
    }

    @Override
    public void loginWithCode(String account, String verifyCode) {
        //验证账号是否合法
        if (!isPhoneValid(account)) {
            getMvpView().onError(R.string.login_hint_phone_error);
            return;
        }
        addDisposable(getDataManager().login(account,
                null, verifyCode,
                getDeviceId(), getDeviceModel(), getLongitude(), getLatitude()
        ).a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.login_verify_progress))
                .a(result -> {
                    LoginBean data = result.getData();
                    getMvpView().onLoginSuccess(data);

                    //保存账号信息
                    getDataManager().setAccount(account);
                    getDataManager().setUserId(data.getCustomerId());
                    getDataManager().setUserToken(data.getToken());
                    getDataManager().setServerList(data.getServerList());
                    getDataManager().setVin(data.getVin());
                    getDataManager().setLicense(data.getLicenseNo());
                    getDataManager().setBleMac(data.getBleMac());
                    getDataManager().setBleFeature(data.isBleFlag());
                    getDataManager().setCardNo(data.getCardNo());
                    getDataManager().setAvatar(data.getAvatar());
                    getDataManager().setNickName(data.getNickName());
                    getDataManager().setEmergency(data.getEmergencyCall());
                    getDataManager().setLoginMode(1);
                }, e -> HttpResultTransformers.handleError(getMvpView(), e))
        );
    }

    @Override
    public void loginWithPassword(String account, String pwd, boolean remPwd) {

        //验证账号是否合法
        if (!isPhoneValid(account)) {
            getMvpView().onError(R.string.login_hint_phone_error);
            return;
        }

        addDisposable(
                getDataManager().login(account, pwd,
                        null,
                        getDeviceId(), getDeviceModel(), getLongitude(), getLatitude()
                ).a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.login_progress))
                        .a(result -> {
                            LoginBean data = result.getData();
                            getMvpView().onLoginSuccess(data);

                            //保存账号信息，记住账号
                            getDataManager().setAccount(account);
                            //保存密码，若需要记住密码
                            getDataManager().setPassword(remPwd ? pwd : null);
                            //保存是否记住密码
                            getDataManager().setRemPassword(remPwd);
                            //保存用户id和token，用于其它接口
                            getDataManager().setUserId(data.getCustomerId());
                            getDataManager().setUserToken(data.getToken());
                            //服务器地址列表
                            getDataManager().setServerList(data.getServerList());
                            //扩张用户会用到的数据
                            getDataManager().setVin(data.getVin());
                            getDataManager().setLicense(data.getLicenseNo());
                            getDataManager().setBleMac(data.getBleMac());
                            getDataManager().setBleFeature(data.isBleFlag());
                            getDataManager().setCardNo(data.getCardNo());
                            getDataManager().setAvatar(data.getAvatar());
                            getDataManager().setNickName(data.getNickName());
                            getDataManager().setEmergency(data.getEmergencyCall());
                            //获取成功后保存登录方式
                            getDataManager().setLoginMode(1);
                            //保存用户的登陆账号密码
                            getDataManager().saveUserLogin(new ShortInfo(data.getCustomerId(), account, remPwd ? pwd : null))
                                    .b(Schedulers.b())
                                    .a();
                        }, e -> HttpResultTransformers.handleError(getMvpView(), e))
        );
    }

    @Override
    public boolean sendVerifyCode(String account) {
        if (TextUtils.isEmpty(account)) {
            getMvpView().onError(R.string.login_verify_phone_hint);
            return false;
        }

        if (!isPhoneValid(account)) {
            getMvpView().onError(R.string.login_hint_phone_error);
            return false;
        }

        addDisposable(getDataManager().getVerifyCode(account)
                .a(HttpResultTransformers.transformWithLoading(getMvpView(), R.string.login_verify_progress))
                .a(result -> getMvpView().onCodeSent(), e -> HttpResultTransformers.handleError(getMvpView(), e))
        );
        return true;
    }

    @Override
    public void loadLoginInfo() {
        getMvpView().showSavedLogin(getDataManager().getLoginMode(), getDataManager().isRemPassword(), getDataManager().getAccount(), getDataManager().getPassword());
        addDisposable(getDataManager().getUserLogins()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(list -> getMvpView().showRegions(list),
                        e -> e.printStackTrace())
        );
    }

    public final boolean isPhoneValid(String phone) {
        return RegexUtils.isMobileExact(phone);
    }
}
