/*
 * A background WorkManager job that fetches the server configuration and copies it into the local
 * repository. It subscribes to loadConfig(). On a successful result it keeps the ConfigBean in
 * config and writes the password-protection flags and the vehicle and battery notice settings
 * through the repository setters. doWork() returns success when config is set by the time of the
 * check, and retry otherwise; WorkManager then reruns it with the backoff set where it was
 * enqueued.
 */
package com.galrato.module.main.ui;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrato.basemodule.data.network.model.ConfigBean;

import app.base.BaseApplication;
import app.data.repository.RepositorySource;

public class LoadConfigWorker extends Worker {
    public LoadConfigWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        RepositorySource repositorySource = BaseApplication.getInstance().getAppComponent().getRepository();
        repositorySource.loadConfig().subscribe(result -> {
            // An unsuccessful result leaves config untouched, and an error is only printed. Both
            // cases therefore end in Result.retry() when config is still null.
            if (result.isSuccess()) {
                config = result.getData();
                repositorySource.setTrackProtect(config.isVehicleTrajectoryHistoryViewEnable());
                repositorySource.setDoorControlProtect(config.isDoorLockControlPasswordEnable());
                repositorySource.setWhistleControlProtect(config.isSearchControlPasswordEnable());
                repositorySource.setLightControlProtect(config.isLightControlPasswordEnable());
                repositorySource.setAirControlProtect(config.isAirConControlPasswordEnable());
                repositorySource.setTrackProtect(config.isVehicleTrajectoryHistoryViewEnable());
                //notice
                repositorySource.setStartRemind(config.isVehicleIgnitionNotice());
                repositorySource.setOffRemind(config.isVehicleStallNotice());
                repositorySource.setRechargeRemind(config.isBatteryChargingNotice());
                // The charging and low-battery notices each store a threshold value as well as
                // their on/off flag.
                repositorySource.setRechargeValue(config.getBatteryChargingNoticeValue());
                repositorySource.setLowBatteryRemind(config.isBatteryLowNotice());
                repositorySource.setLowBatteryValue(config.getBatteryLowNoticeValue());
                repositorySource.setFixedBatteryRemind(config.isBatteryFixedNotice());
            }
        }, throwable -> throwable.printStackTrace());

        if (config != null) {
            // Indicate whether the work finished successfully with the Result
            return Result.success();
        }else {
            return Result.retry();
        }
    }

    public ConfigBean config;
}
