/*
 * Shows the installed version name and, when the update row is tapped, asks the injected presenter
 * for newer version data. The presenter answers through onVersionReceived: null shows a
 * latest-version message, and anything else opens ForceUpdateActivity with the version details as
 * extras. The presenter is attached in onCreate after injection and detached before
 * super.onDestroy.
 */
package com.galrato.module.mine.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.NewVersionBean;
import com.galrato.basemodule.update.ForceUpdateActivity;
import com.galrato.module.mine.R;

import app.base.BaseApplication;
import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

/**
 * 关于我们：shows the app version and checks for a newer one on request.
 */
public class AboutUsActivity extends BaseActivity implements VersionCheckCallback {

    public TextView mTxtVersion;

    /**
     * Filled by injectAboutUs in onCreate, so it is null before that call.
     */
    public VersionCheckView<VersionCheckCallback> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_about_title));
        mTxtVersion = findViewById(R.id.tv_version);
        // The label is the resource string followed directly by the version name, with no
        // separator added.
        mTxtVersion.setText(getString(R.string.mine_about_version) + AppUtils.getAppVersionName());
        // The method reference routes the update row to onClick, which checks the view id.
        findViewById(R.id.cl_update).setOnClickListener(this::onClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build()
                .injectAboutUs(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detached first so no version reply arrives while the activity is being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.cl_update) {
            presenter.refreshVersion();
        }
    }

    /**
     * No data means there is nothing newer; otherwise the update screen offers the download.
     */
    @Override
    public void onVersionReceived(NewVersionBean version) {
        if (version == null) {
            showMessage(R.string.mine_about_latest);
            return;
        }
        Intent intent = new Intent(this, ForceUpdateActivity.class);
        intent.putExtra("url", version.getInstallationPackage());
        intent.putExtra("version", version.getVersion());
        // fileSize is divided by 1024 and shown to two decimals with MB appended, so 5120 gives
        // "5.00MB"; the decimal mark follows the default locale.
        intent.putExtra("size", String.format("%.2f", version.getFileSize() / 1024f) + "MB");
        intent.putExtra("content", version.getDescription());
        startActivity(intent);
    }
}
