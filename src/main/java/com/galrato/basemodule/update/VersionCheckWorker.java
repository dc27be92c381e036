/*
 * Background WorkManager job that asks the repository for a newer version of the running app. It
 * returns the package details as output Data only when the update is compulsory, or when it is
 * optional, Wi-Fi auto-download is on and the device is on Wi-Fi. Both success cases carry URL,
 * VERSION, SIZE and CONTENT, and the optional one adds AUTO=true. Every other outcome returns
 * failure.
 */
package com.galrato.basemodule.update;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galrato.basemodule.data.network.model.NewVersionBean;

import androidx.work.Data;

import app.base.BaseApplication;
import app.data.repository.RepositorySource;

public class VersionCheckWorker extends Worker {
    NewVersionBean newVersion;

    public VersionCheckWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Reset so a value from an earlier run of this worker cannot be reused.
        newVersion = null;

        RepositorySource repositorySource = BaseApplication.getInstance().getAppComponent().getRepository();
        repositorySource
                .queryNewVersion(1, getVersionName())
                .subscribe(version -> {
                    if (version.isSuccess()) {
                        newVersion = version.getData();
                    }
                }, throwable -> throwable.printStackTrace());

        if(newVersion != null && 1 == newVersion.getCompulsory()) {
            // fileSize is divided by 1024 and shown with two decimals, e.g. 15360 gives "15.00MB".
            String size = String.format("%.2f", newVersion.getFileSize() / 1024f) + "MB";
            Data.Builder build = new Data.Builder();
            build.putString("URL", newVersion.getInstallationPackage());
            build.putString("VERSION", newVersion.getVersion());
            build.putString("SIZE", size);
            build.putString("CONTENT", newVersion.getDescription());

            return ListenableWorker.Result.success(build.build());
        } else if(newVersion != null && 0 == newVersion.getCompulsory() && 1 == repositorySource.getWifiAutoDownload() && NetworkUtils.isWifiConnected()) {
            String size = String.format("%.2f", newVersion.getFileSize() / 1024f) + "MB";
            Data.Builder build = new Data.Builder();
            build.putBoolean("AUTO", true);
            build.putString("URL", newVersion.getInstallationPackage());
            build.putString("VERSION", newVersion.getVersion());
            build.putString("SIZE", size);
            build.putString("CONTENT", newVersion.getDescription());

            return ListenableWorker.Result.success(build.build());
        } else {
            // No version, a failed request, or unmet auto-update conditions all end as a failure,
            // which MainActivity takes as nothing to update.
            return ListenableWorker.Result.failure();
        }
    }

    private String getVersionName() {
        String versionName = AppUtils.getAppVersionName();
        if(!TextUtils.isEmpty(versionName)) {
            // Keeps the part before the first underscore, e.g. "2.1.0_beta" becomes "2.1.0"; a
            // name with no underscore is unchanged, and an empty or null name is passed on as it
            // is.
            versionName = versionName.split("_")[0];
        }

        return versionName;
    }
}
