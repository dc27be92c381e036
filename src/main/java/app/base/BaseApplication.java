/*
 * Runs once per process at startup. It loads the native logging libraries, installs MultiDex, sets
 * an RxJava error handler and opens an Xlog appender in a folder named after the current process.
 * In the main process only, it also starts ARouter, the X5 web engine (QbSdk) and MMKV, then
 * builds the AppComponent. The static instance and appComponent are set only in onCreate, so code
 * that reads them must run after it.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.module.AppModule;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;

/**
 * 描述：主要是初始化Xlog 及各个SDK
 */
public class BaseApplication extends Application {
    static {
        // Loaded in the class initializer, ahead of onCreate, so the native Xlog code is present
        // before initXlog opens its appender.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }


    /**
     * Null until onCreate assigns it, so getInstance and getContext return null if called any
     * earlier.
     */
    public static BaseApplication instance;
    /**
     * Built only in the main process; in any other process getAppComponent returns null.
     */
    public AppComponent appComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Undeliverable RxJava errors are printed instead of reaching the default handler, which
        // would rethrow them and crash the process.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        Utils.init(this);
        // Runs in every process, so each process gets its own log and cache folders named after
        // it.
        initXlog(ProcessUtils.getCurrentProcessName());
        // 主进程需要初始化的sdk
        if (ProcessUtils.isMainProcess()) {
            ARouter.init(instance);
            QbSdk.setDownloadWithoutWifi(true);
            // Both callbacks are empty, so the outcome of X5 initialization is ignored here.
            QbSdk.PreInitCallback initCallback = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean isInstalled) {

                }
            };
            QbSdk.initX5Environment(getApplicationContext(), initCallback);
            MMKV.initialize(this);
            // Built last, after MMKV.initialize, with the application passed to AppModule.
            appComponent = AppComponentImpl.builder()
                    .setAppModule(new AppModule(this))
                    .build();

        }
    }

    /**
     * Xlog初始化
     *
     * @param processName 当前进程 包名
     */
    public final void initXlog(String processName) {
        // With no process name no appender is opened, and Log is never routed to Xlog.
        if (TextUtils.isEmpty(processName)) {
            return;
        }
        String root;
        File filePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (filePath != null) {
            //文档位置 /storage/emulated/0/Android/data/com.xxx.xxx/files/Documents
            root = filePath.getAbsolutePath();
        } else {
            // Falls back to the shared external storage root when the app-specific documents
            // folder is unavailable.
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        //日志目录
        final String logPath = root + "/" + processName + "/xlog";
        //缓存目录
        final String cachePath = getFilesDir() + "/" + processName + "/cache";

        String nameprefix = "AppLog";
        String pubkey = "";
        Xlog.XLogConfig config = new Xlog.XLogConfig();
        config.level = 0;
        config.mode = Xlog.AppednerModeAsync;
        config.logdir = logPath;
        config.nameprefix = nameprefix;
        config.pubkey = pubkey;
        config.compressmode = 0;
        config.compresslevel = 0;
        config.cachedir = cachePath;
        config.cachedays = 0;


        // The appender must be open before Log is pointed at Xlog, so the first log lines have
        // somewhere to go.
        Xlog.appenderOpen(config);
        Xlog.setConsoleLogOpen(true);
        Log.setLogImp(new Xlog());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

}
