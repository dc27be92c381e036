/*
 * Hosts the main screen's five tabs and starts background work. onCreate opens the server
 * connection, enqueues the configuration sync and queries keys; initData hides other tabs and
 * selects Home. Checking a tab button reaches onClick through MainActivity_ViewBinding. onClick
 * shows the tab's fragment by its tag, or builds it from its ARouter path the first time. Gaining
 * window focus starts a version check that leads to a forced-update screen, an auto-update screen
 * or a download service. The pending check is held in versionCheckWork and cancelled in onDestroy.
 */
package com.galrato.module.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.base.BaseFragmentActivity;
import com.galrato.basemodule.update.ApkDownloadService;
import com.galrato.basemodule.update.AutoUpdateActivity;
import com.galrato.basemodule.update.ForceUpdateActivity;
import com.galrato.basemodule.update.VersionCheckWorker;
import com.galrato.module.main.R;

import app.base.BaseApplication;
import app.prefs.UserPrefsStore;
import app.util2.ApkVersionChecker;
import app.netty.connect.NettyConnectManager;
import app.vehicle.key.KeyOperationCallback;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/main_activity")
public class MainActivity extends BaseFragmentActivity {
    /**
     * This radio group is bound by MainActivity_ViewBinding, as are mRbHome and mRbMap; the tab
     * methods use them to switch tabs from code.
     */
    public RadioGroup mRgNavibar;

    public RadioButton mRbHome;

    public RadioButton mRbMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContainerId() {
        return R.id.main_container;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTabs();
        // This runs after initTabs. Checking Home fires onClick, which shows or creates the home
        // fragment.
        selectHomeTab();
    }

    public final void initTabs() {
        hideFragmentByTag("service");
        hideFragmentByTag("control");
        hideFragmentByTag("map");
        hideFragmentByTag("mine");
    }

    public final void scheduleConfigSync() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // With LINEAR backoff of 5 minutes, each retry from LoadConfigWorker waits 5, then 10,
        // then 15 minutes, and so on. The worker only runs while a network connection is
        // available.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(LoadConfigWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        5L,
                        TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(this).enqueue(workRequest);//服务端配置同步
    }

    public OneTimeWorkRequest versionCheckWork;

    public final void checkForUpdate() {
        // A non-null versionCheckWork means a check is pending or has already led to an auto
        // update, so later focus gains enqueue nothing.
        if (versionCheckWork == null) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(VersionCheckWorker.class)
                    .setConstraints(constraints)
                    .build();
            versionCheckWork = workRequest;
            WorkManager.getInstance(this).enqueue(versionCheckWork);//check app update
            // The observer is tied to this activity's lifecycle, so its updates stop once the
            // activity is destroyed.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.getId()).observe(this, new Observer<WorkInfo>() {
                @Override
                public void onChanged(WorkInfo workInfo) {
                    if (workInfo != null) {
                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            Data outputData = workInfo.getOutputData();
                            //force update
                            if (!outputData.getBoolean("AUTO", false)) {
                                Intent intent = new Intent(MainActivity.this, ForceUpdateActivity.class);
                                intent.putExtra("url", outputData.getString("URL"));
                                intent.putExtra("version", outputData.getString("VERSION"));
                                intent.putExtra("size", outputData.getString("SIZE"));
                                intent.putExtra("content", outputData.getString("CONTENT"));
                                startActivity(intent);
                                versionCheckWork = null;
                                //auto update
                            } else {
                                //has downloaded apk
                                if (ApkVersionChecker.isVersionMatch(outputData.getString("VERSION"))) {
                                    Intent intent = new Intent(MainActivity.this, AutoUpdateActivity.class);
                                    intent.putExtra("version", outputData.getString("VERSION"));
                                    intent.putExtra("size", outputData.getString("SIZE"));
                                    intent.putExtra("content", outputData.getString("CONTENT"));
                                    startActivity(intent);
                                    //download apk
                                } else {
                                    Intent intent = new Intent(MainActivity.this, ApkDownloadService.class);
                                    intent.putExtra("auto_download", true);
                                    intent.putExtra("auto_version", outputData.getString("VERSION"));
                                    intent.putExtra("auto_size", outputData.getString("SIZE"));
                                    intent.putExtra("auto_content", outputData.getString("CONTENT"));
                                    intent.putExtra("download_url", outputData.getString("URL"));
                                    startService(intent);
                                }
                            }
                        }else if(workInfo.getState()== WorkInfo.State.FAILED){
                            // Clearing the field after a failure lets the next focus gain enqueue
                            // a fresh check.
                            versionCheckWork = null;
                        }
                    }
                }
            });

        }
    }

    public void selectHomeTab() {
        // Clearing first makes setChecked(true) a real change even when Home is already checked.
        // Without it, no check event fires and onClick does not run. onClick ignores the uncheck
        // event that clearCheck sends.
        mRgNavibar.clearCheck();
        mRbHome.setChecked(true);
    }

    public void selectMapTab() {
        mRgNavibar.clearCheck();
        mRbMap.setChecked(true);
    }

    public void showMapWithAction() {
        mRgNavibar.clearCheck();
        mRbMap.setChecked(true);
        Intent intent = new Intent();
        // This replaces the activity's intent, so later getIntent() calls see MAIN_ACTION and no
        // longer see a toMain extra.
        intent.putExtra("MAIN_ACTION", 0x0100);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The connection is set up with the stored server list, user id and token before config sync and
         // key loading start.
         NettyConnectManager nettyConnectManager = BaseApplication.getInstance().getAppComponent().getNettyConnectManager();
         UserPrefsStore dataManager = BaseApplication.getInstance().getAppComponent().getRepository();
         nettyConnectManager.startService(dataManager.getServerList(),dataManager.getUserId(),dataManager.getUserToken());
         nettyConnectManager.connect();
        scheduleConfigSync();
        // Both callbacks are empty, so the outcome of this key query is not acted on here.
        BaseApplication.getInstance().getAppComponent().getKeyController().getKeyApi().queryKeys(new KeyOperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is cancelled only while the field still holds it; after a forced update or a
        // failure the field is null.
        if (versionCheckWork != null) {
            WorkManager.getInstance(this).cancelWorkById(versionCheckWork.getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An intent with toMain set to true returns to Home on each resume until the intent is
        // replaced, for example by showMapWithAction.
        if (getIntent().getBooleanExtra("toMain", false)) {
            selectHomeTab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // On the first press the flag is true, so a hint shows, the flag becomes false, and it is
        // reset to true after 3000 ms. A press within that time finds false and exits. For
        // example, presses at 0 s and 2 s exit, while presses at 0 s and 4 s show the hint twice.
        if (!backPressReset) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(() -> backPressReset = true, 3000);
            onError(R.string.main_back_click_hint);
            backPressReset = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs on each focus gain; checkForUpdate skips enqueuing while versionCheckWork
            // is set.
            checkForUpdate();
        }
    }

    public boolean backPressReset = true;

    public void onClick(CompoundButton view, boolean isChecked) {
        // RadioGroup also fires for the button being unchecked; this guard lets only the newly
        // checked button act.
        if (!view.isChecked()) return;
        if (view.getId() == R.id.rb_home) {
            // Each tab reuses the fragment found under its tag, or builds it from the tab's
            // ARouter path and adds it under that tag so the next selection finds it.
            if (findFragmentByTag("home") != null) {
                showFragmentByTag("home");
            } else {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/main/home_fragment").navigation();
                replaceFragmentWithTag(fragment, "home");
            }
        } else if (view.getId() == R.id.rb_service) {
            if (findFragmentByTag("service") != null) {
                showFragmentByTag("service");
            } else {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/service/service_fragment").navigation();
                replaceFragmentWithTag(fragment, "service");
            }
        } else if (view.getId() == R.id.rb_control) {
            if (findFragmentByTag("control") != null) {
                showFragmentByTag("control");
            } else {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/control/control_fragment").navigation();
                replaceFragmentWithTag(fragment, "control");
            }
        } else if (view.getId() == R.id.rb_map) {
            if (findFragmentByTag("map") != null) {
                showFragmentByTag("map");
            } else {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/map/map_fragment").navigation();
                replaceFragmentWithTag(fragment, "map");
            }
        } else if (view.getId() == R.id.rb_mine) {
            if (findFragmentByTag("mine") != null) {
                showFragmentByTag("mine");
            } else {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/mine/mine_fragment").navigation();
                replaceFragmentWithTag(fragment, "mine");
            }
        }
    }

}
