/*
 * Forced-update screen: it shows the new version's number, size and notes from the launching
 * Intent. On confirm it either installs at once when ApkVersionChecker matches the version, or
 * binds ApkDownloadService. Once bound, it registers a listener and starts the service with the
 * download URL. The listener swaps the info panel for a progress panel during the download and
 * swaps back on success or error. Back does nothing, so the exit button, which finishes every
 * activity, is the only way out besides updating.
 */
package com.galrato.basemodule.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

import app.util2.ApkVersionChecker;

public class ForceUpdateActivity extends BaseActivity {
    /**
     * Set and cleared by ForceUpdateActivity_ViewBinding; mLlNewVersion is the info panel and
     * mClProgress the progress panel, and the listener shows one at a time.
     */
    LinearLayout mLlNewVersion;
    TextView mTxtNew;
    TextView mTxtSize;
    TextView mTxtContent;

    ConstraintLayout mClProgress;
    TextView mTxtProgress;
    ProgressBar mProgressBar;

    private ApkDownloadService downloadService;
    private String downloadUrl;
    private String version;
    /**
     * True only when bindService succeeded, so onDestroy unbinds only a connection that exists.
     */
    private boolean bound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The download goes on in the started service; this screen stops listening and unbinds.
     */
    @Override
    public void onDestroy() {
        if (downloadService != null) {
            downloadService.removeListener(downloadListener);
        }
        if (bound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra comes back null and leaves its TextView blank; downloadUrl is kept until
        // the service connects.
        downloadUrl = getIntent().getStringExtra("url");
        version = getIntent().getStringExtra("version");
        String size = getIntent().getStringExtra("size");
        String content = getIntent().getStringExtra("content");

        mTxtNew.setText(version);
        mTxtSize.setText(size);
        mTxtContent.setText(content);
    }

    @Override
    public void onBackPressed() {

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder from ApkDownloadService in this process;
            // startService after binding keeps the download running once this screen unbinds.
            ApkDownloadService.DownloadBinder downloadBinder = (ApkDownloadService.DownloadBinder) service;
            downloadService = downloadBinder.getService();
            downloadService.addListener(downloadListener);
            Intent intent = new Intent(ForceUpdateActivity.this, ApkDownloadService.class);
            intent.putExtra("download_url", downloadUrl);
            startService(intent);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (downloadService != null) {
                downloadService.removeListener(downloadListener);
            }
        }
    };

    private ApkDownloadService.DownloadListener downloadListener = new ApkDownloadService.DownloadListener() {
        @Override
        public void onStart() {
            mLlNewVersion.setVisibility(View.GONE);
            mClProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgress(int progress) {
            // The same value feeds both the text and the bar, e.g. 42 gives "42%".
            mTxtProgress.setText(progress+"%");
            mProgressBar.setProgress(progress);
        }

        @Override
        public void onSuccess() {
            mLlNewVersion.setVisibility(View.VISIBLE);
            mClProgress.setVisibility(View.GONE);
        }

        @Override
        public void onError() {
            // The info panel comes back so the confirm button can be tapped again to retry.
            mLlNewVersion.setVisibility(View.VISIBLE);
            mClProgress.setVisibility(View.GONE);

            ForceUpdateActivity.this.onError(R.string.base_net_error);
        }
    };

    public void onClickViews(View view) {
        if(view.getId() == R.id.tv_exit) {
            ActivityUtils.finishAllActivities();
        } else if(view.getId() == R.id.tv_confirm) {
            // A match installs without downloading; otherwise BIND_AUTO_CREATE creates the service
            // if needed, and the download begins in onServiceConnected.
            if(ApkVersionChecker.isVersionMatch(version)) {
                //安装
                ApkDownloadService.installApk(this);
            } else {
                Intent intent = new Intent(this, ApkDownloadService.class);
                bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }
}
