package com.galrato.module.main.ui;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrato.basemodule.data.network.model.ConfigBean;

import app.core.base.component.AppComponent;
import app.data.repository.RepositorySource;

/**
 * One-shot worker that copies server config flags into the repository.
 */
public class LoadConfigWorker extends Worker {
    public LoadConfigWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        RepositorySource repositorySource = AppComponent.getInstance().getComponent().getDataManager();
        // The result is decided by whether config was set by the time subscribe returns. That
        // happens only if loadConfig emits synchronously on this thread; an asynchronous emission
        // leaves config null at the check below.
        repositorySource.loadConfig().subscribe(result -> {
            if (result.isSuccess()) {
                config = result.getData();
                repositorySource.setVehicleTrajectoryHistoryViewEnable(config.isVehicleTrajectoryHistoryViewEnable());
                repositorySource.setDoorLockControlPasswordEnable(config.isDoorLockControlPasswordEnable());
                repositorySource.setSearchControlPasswordEnable(config.isSearchControlPasswordEnable());
                repositorySource.setLightControlPasswordEnable(config.isLightControlPasswordEnable());
                repositorySource.setAirConControlPasswordEnable(config.isAirConControlPasswordEnable());
                repositorySource.setVehicleTrajectoryHistoryViewEnable(config.isVehicleTrajectoryHistoryViewEnable());
                //notice
                repositorySource.setVehicleIgnitionNotice(config.isVehicleIgnitionNotice());
                repositorySource.setVehicleStallNotice(config.isVehicleStallNotice());
                repositorySource.setBatteryChargingNotice(config.isBatteryChargingNotice());
                repositorySource.setBatteryChargingNoticeValue(config.getBatteryChargingNoticeValue());
                repositorySource.setBatteryLowNotice(config.isBatteryLowNotice());
                repositorySource.setBatteryLowNoticeValue(config.getBatteryLowNoticeValue());
                repositorySource.setBatteryFixedNotice(config.isBatteryFixedNotice());
            }
        }, throwable -> throwable.printStackTrace());

        // The config field is not reset between runs, so a value left from an earlier success also
        // counts as success.
        if (config != null) {
            // Indicate whether the work finished successfully with the Result
            return Result.c();
        }else {
            return Result.b();
        }
    }

    public ConfigBean config;
}
