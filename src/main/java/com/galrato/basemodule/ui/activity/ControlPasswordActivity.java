/*
 * Hosts the control-password check and is reachable through the router path below. initData keeps
 * the soft keyboard hidden and passes a FingerControlFragment and a PasswordControlFragment to
 * replaceFragment. On the first onStart only, if the repository has finger password on and
 * NetworkStatus reports enabled, it starts finger authentication and hides the password fragment.
 * The password fragment can trigger the same switch later through clearPassword and
 * hidePasswordFragment.
 */
package com.galrato.basemodule.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseFragmentActivity;

import app.base.BaseApplication;
import app.util.NetworkStatus;
import app.ui.control.FingerControlFragment;

@Route(path = "/base/control_pwd_activity")
public class ControlPasswordActivity extends BaseFragmentActivity {
    public FingerControlFragment passwordInput;
    public PasswordControlFragment passwordControlFragment;

    /**
     * Set to false after the first check, so later onStart calls, such as returning from the
     * background, do not switch to fingerprint again.
     */
    public boolean firstStart = true;

    @Override public int getLayoutId() {
        return R.layout.activity_control_password;
    }

    @Override public int getContainerId() {
        return R.id.pwd_container;
    }

    /**
     * Despite its name, this starts authentication on the finger fragment; it needs initData to
     * have created passwordInput first.
     */
    public void clearPassword(){
        passwordInput.authenticate();
    }

    public void showPasswordFragment(){
        showFragment(passwordControlFragment);
    }

    public void hidePasswordFragment(){
        hideFragment(passwordControlFragment);
    }

    @Override public void initData(Bundle savedInstanceState) {
        // Input comes from the password fragment's PasswordKeyboard, so the system keyboard is
        // kept hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        passwordInput = new FingerControlFragment();
        replaceFragment(passwordInput);

        passwordControlFragment = new PasswordControlFragment();
        replaceFragment(passwordControlFragment);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        if (firstStart){
            //仅首次启动时检测：条件满足则直接切换到指纹验证
            if (BaseApplication.getInstance().getAppComponent().getRepository().isFingerPassword() && NetworkStatus.getInstance().isEnabled()) {
                clearPassword();
                hidePasswordFragment();
            }
            firstStart = false;
        }
    }

    @Override public void onStop() {
        super.onStop();
    }
}
