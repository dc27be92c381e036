/*
 * Shows and edits the auto-download choice kept in UserPrefsStore. initData reads the stored int
 * from getWifiAutoDownload and shows it through updateDownloadText. Tapping the cl_auto row opens
 * a DownloadSelectDialogFragment. Each dismissal of that dialog writes the chosen type back to the
 * store, to downloadType and to the label. downloadType mirrors the stored value so the dialog can
 * be preset with it.
 */
package com.galrato.module.settings.ui.download;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.prefs.UserPrefsStore;

/**
 * 自动下载设置页
 */
public class AutoDownloadSetActivity extends BaseActivity {

    public TextView mTxtDownload;

    public UserPrefsStore settings;
    public DownloadSelectDialogFragment downloadDialog;
    public int downloadType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_download_set;
    }

    @Override
    public void initData(Bundle extras) {
        setTitleText(getString(R.string.settings_wifi));
        settings = BaseApplication.getInstance().getAppComponent().getRepository();
        // Loaded once here; after this, changes arrive only through the dialog listener.
        downloadType = settings.getWifiAutoDownload();
        updateDownloadText(downloadType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClickViews(View view) {
        if (view.getId() == R.id.cl_auto) {
            showDownloadDialog();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so the listener is registered only
     * once. setInitialType can run after show because show commits its fragment transaction
     * asynchronously, and onStart, which applies initialType, runs later.
     */
    public final void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new DownloadSelectDialogFragment();
            downloadDialog.setOnSelectListener(type -> {
                downloadType = type;
                settings.setWifiAutoDownload(type);
                updateDownloadText(type);
            });
        }
        downloadDialog.show(getSupportFragmentManager(), "download");
        downloadDialog.setInitialType(downloadType);
    }

    public final void updateDownloadText(int type) {
        // Any value other than 1, including 0, is shown as the never option.
        if (type == 1) {
            mTxtDownload.setText(R.string.settings_download_wifi);
        } else {
            mTxtDownload.setText(R.string.settings_download_never);
        }
    }
}
