/*
 * Runs the account cancellation screen: a commit button asks for confirmation and then asks the
 * injected presenter to cancel the account. onCreate builds the Dagger settings component, injects
 * the presenter and attaches this activity as its view, and onDestroy detaches it. When the
 * presenter reports success through onAccountCancelled, the activity logs the user out.
 */
package com.galrato.module.settings.ui.security;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import butterknife.OnClick;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.RefreshView;
import app.presenter.view.ClearAccountContract;
import app.settings.di.SettingsComponent;
import app.settings.di.PresenterModule;

// 注销
public class ClearAccountActivity extends BaseActivity implements RefreshView{

    /**
     * Filled in by injectClearAccount in onCreate, so it is null until that call returns and must
     * not be used from a field initializer.
     */
    @Inject
    public ClearAccountContract<RefreshView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_account;
    }

    @OnClick({R.id.btn_commit})
    public void OnClickViews(View view){
        if (view.getId() == R.id.btn_commit){
            // The cancel request is sent only from inside the confirm callback, so dismissing the
            // dialog by any other means leaves the account untouched.
            showDialogWithButton(getString(R.string.settings_clear_account_commit_confirm),(v)->{
                // hideLoading runs before cancelAccount inside the confirm callback, so the confirm
                // dialog is not left showing.
                hideLoading();
                presenter.cancelAccount();
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_clear_account_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before attachView on the next line, because attachView goes
        // through the injected field.
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectClearAccount(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy lets the presenter drop its reference to this view
        // before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Called back by the presenter once cancellation has gone through, and it ends the session by
     * logging out.
     */
    @Override
    public void onAccountCancelled() {
        logout();
    }
}
