/*
 * Base screen for the app's activities. onCreate inflates the layout from getLayoutId, wires the
 * back arrow, binds ButterKnife views and only then calls initData. onDestroy asks DialogUtil to
 * dismiss all dialogs and unbinds the views. ApiCallback events become toasts, DialogUtil dialogs,
 * or a logout that clears the stored user, stops the push connection and key SDK, and reopens
 * login as a fresh task. The resumed flag and pendingResumeAction, kept by onResume and onPause,
 * let a message dialog wait until the screen is in front. dispatchTouchEvent hides the soft
 * keyboard when a tap lands outside the focused EditText.
 */
package com.galrato.basemodule.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.galrato.basemodule.R;
import com.galrato.basemodule.ui.DialogUtil;

import app.base.ApiCallback;
import app.base.BaseApplication;
import app.util.ToastHelper;

public abstract class BaseActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Created at the start of onCreate and then used without null checks by every dialog helper
     * and by onDestroy.
     */
    public DialogUtil dialogUtil;
    public Unbinder butterKnifeUnbinder;
    
    // Track resume state
    public boolean resumed = false;
    
    // Action to run after the next onResume
    public Runnable pendingResumeAction;

    public abstract int getLayoutId();
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil();
        BarUtils.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));

        // The layout must be set before setupBackButton and ButterKnife.bind, because both look
        // views up in it.
        setContentView(getLayoutId());

        // 设置返回按钮（iv_left）
        setupBackButton();
        
        // Bind ButterKnife
        butterKnifeUnbinder = ButterKnife.bind(this);
        // Called last so subclasses see bound views and a ready dialogUtil.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dialogUtil.dismissAll();

        // Unbind ButterKnife
        if (butterKnifeUnbinder != null && butterKnifeUnbinder != Unbinder.EMPTY) {
            butterKnifeUnbinder.unbind();
        }
        butterKnifeUnbinder = null;

        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        ToastHelper.showToast(this, message);
    }

    public void dismissDialog() {
        dialogUtil.dismissLoading();
    }


    public void showMessageDialog(String title, String message) {
        dialogUtil.showConfirm(this, title, message);
    }

    /**
     * 带标题和按钮监听的消息对话框
     */
    public void showMessageDialogWithButton(String title, String message, View.OnClickListener listener) {
        dialogUtil.showConfirmWithListener(this, title, message, listener);
    }

    /**
     * Shows the loading dialog with a string resource message
     */
    public void showToast(int messageResId) {
        // Opens the loading dialog with the resolved text rather than a toast; showLoading(int)
        // routes here.
        dialogUtil.showLoading(this, getString(messageResId));
    }

    @Override
    public void showLoading(int messageResId) {
        showToast(messageResId);
    }

    @Override
    public void showMessage(int messageResId) {
        ToastHelper.showToast(this, getString(messageResId));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onError(int messageResId) {
        String message = getString(messageResId);
        ToastHelper.showToast(this,message);
    }


    /**
     * hideLoading closes the loading dialog and the alert; showLoading calls dismissConfirm.
     */
    public void hideLoading() {
        // Closes the loading and alert dialogs, but a confirm dialog opened by showMessageDialog
        // stays up.
        dialogUtil.dismissLoading();
        dialogUtil.dismissAlert();
    }

    public void showLoading() {
        // Only dismisses the confirm dialog; no loading dialog is opened here.
        dialogUtil.dismissConfirm();
    }

    /**
     * 设置标题栏文字
     */
    public void setTitleText(String title) {
        // Layouts without tv_title make this a no-op.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置右侧图标
     */
    public void setRightIcon(int iconResId) {
        ImageView ivRight = findViewById(R.id.iv_right);
        if (ivRight != null) {
            // Makes the icon visible as well as setting its image, so an icon hidden by
            // setRightIconVisible(false) comes back.
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(iconResId);
        }
    }

    /**
     * 设置右侧图标可见性
     */
    public void setRightIconVisible(boolean visible) {
        ImageView ivRight = findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化返回按钮
     */
    public final void setupBackButton() {
        // Final and run from onCreate, so every subclass whose layout contains iv_left gets back
        // navigation through onBackPressed. Layouts without iv_left are left unwired.
        ImageView ivLeft = findViewById(R.id.iv_left);
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void forceLogout(String message) {
        // User data is cleared before navigating, so the login screen starts signed out. The
        // message travels to it as the remote_login extra.
        BaseApplication.getInstance().getAppComponent().getRepository().clearUserInfo();
        endRemoteSessions();

        // 跳转到登录页面并传递 remote_login
        ARouter.getInstance()
                .build("/login/login_activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("remote_login", message)
                .navigation();
        
        // 退出当前页面
        this.finish();
    }

    /**
     * 断开推送长连接并退出钥匙SDK，下一个账号登录时重新连接；在主线程执行（网络回调在后台线程调用 logout/forceLogout）
     */
    private void endRemoteSessions() {
        // runOnUiThread runs the block at once when already on the main thread but only queues it
        // when called from a background thread. In the queued case the login navigation below may
        // start before the disconnect and key reset run.
        runOnUiThread(() -> {
            BaseApplication.getInstance().getAppComponent().getNettyConnectManager().disconnect();
            BaseApplication.getInstance().getAppComponent().getKeyController().getKeyApi().reset();
        });
    }

    @Override
    public void logout() {
        // Same sequence as forceLogout, but the login screen gets no remote_login extra.
        BaseApplication.getInstance().getAppComponent().getRepository().clearUserInfo();
        endRemoteSessions();

        // 跳转到登录页面
        ARouter.getInstance()
                .build("/login/login_activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        
        // 退出当前页面
        this.finish();
    }
    
    @Override
    public void onResume() {
        // The pending action runs before resumed turns true and is cleared after running, so it
        // fires only once.
        super.onResume();
        // Execute pending action if exists
        if (pendingResumeAction != null) {
            pendingResumeAction.run();
            pendingResumeAction = null;
        }

        // Mark as resumed
        resumed = true;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
    
    /**
     * Show message dialog when activity is visible
     * If activity is not in resumed state, store the action and execute after onResume
     * 
     * @param title Dialog title
     * @param message Dialog message
     */
    public void showMessageWhenVisible(String title, String message) {
        // Example: a result arriving while another activity covers this one is stored and its
        // dialog appears on the next onResume. Two such calls while paused leave only the second
        // message.
        if (resumed) {
            // Activity is visible, show dialog immediately
            showMessageDialog(title, message);
        } else {
            // Activity is not visible, store action to execute after onResume
            pendingResumeAction = () -> showMessageDialog(title, message);
        }
    }

    /**
     * 带按钮的对话框
     *
     * @param message 消息
     * @param listener 按钮点击监听器
     */
    public void showDialogWithButton(String message, View.OnClickListener listener) {
        dialogUtil.showAlertWithConfirm(this, message, listener);
    }

    /**
     * 带两个按钮的对话框
     *
     * @param message 消息
     * @param listenerLeft 左侧按钮监听器
     * @param listenerRight 右侧按钮监听器
     */
    public void showDialogWithTwoButtons(String message, View.OnClickListener listenerLeft, 
                                           View.OnClickListener listenerRight) {
        dialogUtil.showAlertWithListeners(this, message, listenerLeft, listenerRight);
    }

    /**
     * 显示自定义对话框
     *
     * @param params 对话框参数
     */
    public void showCustomDialog(DialogUtil.DialogParams params) {
        dialogUtil.showAlertWithParams(this, params);
    }

    /**
     * 全局触摸事件处理：点击空白处隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 仅处理按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus may return null or a view that is not an EditText.
            // isTouchOutsideEditText then returns false, so the keyboard is left alone and v is
            // never dereferenced.
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // 调用父类实现，允许其他控件正常响应
            return super.dispatchTouchEvent(event);
        }
        // 其他事件交给窗口分发，未消费时交给 onTouchEvent
        if (getWindow().superDispatchTouchEvent(event)) {
            // Moves, ups and cancels skip the keyboard check and follow the same
            // window-then-onTouchEvent order the platform Activity uses.
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断触摸是否在 EditText 外部
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            // getLocationInWindow fills in x and then y of the view's top-left corner relative to
            // the window, which is compared with the event's getX and getY.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight();
            // Example: an EditText at (100, 200) sized 300x50 spans x 100..400 and y 200..250. A
            // tap at (450, 220) returns true and hides the keyboard. Because the bounds are
            // strict, a tap exactly on an edge such as x = 100 also counts as outside.
            int right = left + v.getWidth();
            // 点击在 EditText 外返回 true
            return !(ev.getX() > left && ev.getX() < right &&
                    ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
}
