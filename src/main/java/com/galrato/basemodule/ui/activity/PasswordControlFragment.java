/*
 * Collects a control password through a custom keypad and checks it with the repository. initViews
 * titles the screen from the host intent and makes the digit boxes fillable only by
 * PasswordKeyboard. It also shows the finger button only when biometric hardware exists and finger
 * password is on. When the keypad reports full input, submitAction joins the boxes and verifies
 * them: success returns RESULT_OK with ControlPwdResult, an ApiException clears the boxes, and any
 * other error cancels and closes the host. A guide screen may open on resume, and its OK result
 * offers a dialog leading to password settings.
 */
package com.galrato.basemodule.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.ui.DialogUtil;
import com.galrato.basemodule.ui.guide.PasswordControlGuide;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.network.api.ApiException;
import app.network.api.HttpResultTransformers;
import app.util.NetworkStatus;
import app.ui.control.OnInputFullListener;
import app.ui.control.PasswordKeyboard;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PasswordControlFragment extends BaseFragment {

    public TextView mTxtTitle;
    public TextView mTxtFinger;
    public List<EditText> mEditPwdViews;

    public PasswordKeyboard pwdHelper;
    public Disposable d;

    @Override public int getLayoutId() {
        return R.layout.fragment_pwd_control;
    }

    @Override public void initViews(View view, Bundle savedInstanceState) {
        String titleStr = getActivity().getIntent().getStringExtra("ControlTitleStr"); //从意图中取出参数
        // A missing ControlTitleStr extra yields null, which string concatenation turns into the
        // text "null" before the tail.
        mTxtTitle.setText(titleStr + getString(R.string.base_control_title_tail));

        pwdHelper = new PasswordKeyboard(getActivity(), mEditPwdViews);
        //设置输入框不弹出键盘
        for(int i = 0; i < mEditPwdViews.size(); i++){
            EditText edit = mEditPwdViews.get(i);
            // Disabled and not long-clickable, so the user cannot type or paste into a box
            // directly; only the keypad fills it.
            edit.setLongClickable(false);
            edit.setEnabled(false);
            pwdHelper.hideSystemKeyboard(edit);
            edit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so normal touch handling
                    // continues.
                    return false;
                }
            });
        }
        pwdHelper.showKeyboard();
        // Registers submitAction as the keypad's full-input callback.
        pwdHelper.setListener(submitAction);
        //指纹按钮是否显示
        if(!NetworkStatus.getInstance().hasBiometricHardware())
            mTxtFinger.setVisibility(View.GONE);
        else if(BaseApplication.getInstance().getAppComponent().getRepository().isFingerPassword())
            mTxtFinger.setVisibility(View.VISIBLE);
        else
            mTxtFinger.setVisibility(View.GONE);
    }

    //密码输满后提交校验
    public OnInputFullListener submitAction = () -> {
        // Joins the boxes in binding order, et_pwd1 to et_pwd6; boxes holding 1, 2, 3, 4, 5, 6
        // give "123456".
        StringBuilder shaRequestBody = new StringBuilder();
        for(int i = 0; i < mEditPwdViews.size(); i++)
            shaRequestBody.append(mEditPwdViews.get(i).getText().toString());
        // Kept in d so onDestroyView can dispose the request if the view goes away before the
        // reply.
        d = BaseApplication.getInstance().getAppComponent().getRepository().verifyControlPassword(shaRequestBody.toString())
            .compose(HttpResultTransformers.transformWithLoading(this, R.string.base_control_loading))
            .subscribe(result -> {
                Intent data = new Intent().putExtra("ControlPwdResult", true);
                // isAdded guards the case where the fragment was detached before the reply
                // arrived, when getActivity would return null.
                if(isAdded()) {
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }, error -> {
                // An ApiException clears the boxes for another try and keeps the screen; any other
                // error type reports a network error and closes with RESULT_CANCELED.
                if (error instanceof ApiException) {
                    pwdHelper.clear();
                    onError(R.string.base_control_failure);
                } else {/* 其他错误退出操作 */
                    onError(R.string.base_net_error);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            });
    };

    public void onClick(View view) {
        // Cancel finishes without setResult, so the caller receives the platform default
        // RESULT_CANCELED.
        if(view.getId() == R.id.iv_cancel)
            getActivity().finish();
        else if(view.getId() == R.id.tv_finger) {//指纹解锁
            // The casts below need ControlPasswordActivity as host; any other host throws
            // ClassCastException.
            if(NetworkStatus.getInstance().isEnabled()) {
                ((ControlPasswordActivity)getActivity()).clearPassword();
                ((ControlPasswordActivity)getActivity()).hidePasswordFragment();
            } else
                onError(R.string.base_control_finger_set);
        }
    }

    @Override public void onDestroyView() {
        // Disposing stops a pending verification from calling back into a destroyed view.
        if(d != null) {
            d.dispose();
            d = null;
        }
        super.onDestroyView();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the guide itself, so
        // shouldShowGuide alone decides whether the guide opens again.
        if(PasswordControlGuide.shouldShowGuide()) {
            startActivityForResult(new Intent(getContext(), PasswordControlGuide.class), 0x1000);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1000 must match the request code passed to startActivityForResult in onResume; change
        // both together.
        if(requestCode == 0x1000 && resultCode == Activity.RESULT_OK) {
            BaseActivity activity = getBaseActivity();
            DialogUtil.DialogParams params = new DialogUtil.DialogParams();
            params.withMessage(getString(R.string.base_guide_password_set));
            params.withCancelText(getString(R.string.base_cancel));
            params.withConfirmText(getString(R.string.base_guide_password_set_confirm));
            // Both buttons end by calling hideLoading on the host; confirm first navigates to the
            // password setting route.
            params.withCancelListener((View view) -> getBaseActivity().hideLoading());
            params.withConfirmListener((View view) -> {//去设置
                ARouter.getInstance().build("/setting/password_set_activity").navigation();
                getBaseActivity().hideLoading();
            });
            activity.showCustomDialog(params);
        }
    }

}
