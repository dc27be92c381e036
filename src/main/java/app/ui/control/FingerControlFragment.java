/*
 * Runs a fingerprint check for a host ControlPasswordActivity. authenticate builds a
 * BiometricPrompt that calls back on the main executor. Success sets RESULT_OK with a true
 * ControlPwdResult extra and closes the activity. Any error, like the use-password link, asks the
 * host to show its password fragment.
 */
package app.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.galrato.basemodule.R;
import com.galrato.basemodule.ui.activity.ControlPasswordActivity;

import app.base.BaseFragment;

/**
 * 指纹验证控制权限：验证通过后与密码验证一样返回 ControlPwdResult，取消或改用密码时切回密码页。
 */
public class FingerControlFragment extends BaseFragment {

    public BiometricPrompt biometricPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finger_control;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_use_pwd).setOnClickListener(v -> showPasswordInput());
    }

    /**
     * 弹出系统指纹验证
     */
    public void authenticate() {
        // A new prompt is built on every call, and its callbacks run on the main thread, where the
        // activity and its views may be touched.
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), authenticationCallback);
        // PromptInfo requires a negative button when device credentials are not allowed; pressing
        // it is reported as an authentication error, which leads back to password entry.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.base_control_finger))
                .setNegativeButtonText(getString(R.string.base_control_use_pwd))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    public final void showPasswordInput() {
        // Does nothing under any other host activity, or when the fragment is detached, because
        // getActivity is then null and the instanceof test fails.
        if (getActivity() instanceof ControlPasswordActivity) {
            ((ControlPasswordActivity) getActivity()).showPasswordFragment();
        }
    }

    public BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            // Guards against a result that arrives after the fragment was removed, when
            // getActivity would return null.
            if (isAdded()) {
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("ControlPwdResult", true));
                getActivity().finish();
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            // 取消、改用密码或指纹不可用：回到密码输入
            showPasswordInput();
        }
    };
}
