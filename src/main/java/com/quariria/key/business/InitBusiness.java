/*
 * Runs the SDK's one-time initialization and then reports success or an error to whoever asked.
 * `init2` validates the configuration and stores it in `AccountCache` and `AppStateCache`. It then
 * runs a reflective runtime check on a background thread. `loadConfigAndStart` loads config on the
 * main thread and starts `KeyTaHelper`, which reports back through `verifyListener`. A passed
 * check ends in either an offline success, when a cached token is under 30 days old, or an online
 * token request. Two `AppStateCache` flags, `enabled` (in progress) and `ready` (done), are shared
 * by all these steps. Every outcome is posted to the main thread for both `callback` and
 * `compatBusiness`.
 */
package com.quariria.key.business;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.listener.ResultListener;
import com.quariria.key.compat.stone.business.location.LocationHelper;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.dharma.StrategyManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.TokenRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.QuaririaVersionInfo;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.AssetReader;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.resource.loader.ResourceBootstrap;

import java.util.HashMap;

public class InitBusiness {

    /**
     * Second listener notified next to `callback` on every outcome. It gets the `toVckException`
     * form of an error. Nothing shown here assigns it, so it stays null unless set from outside.
     */
    public ResultListener compatBusiness;
    public QuaririaInitConfiguration initConfiguration;
    /**
     * Replaced on every `initialize` call before any state check. A second call made while an
     * earlier one is still running therefore redirects that run's final notification to the new
     * callback.
     */
    public QuaririaCallback callback;
    /**
     * Created once, when the instance is built, and handed to `KeyTaHelper.initSdk`. Because it
     * captures this instance, its callbacks read the `initConfiguration` and listeners that are
     * current when they fire.
     */
    public final SecurityCallback verifyListener = createVerifyListener(this);

    /**
     * Process-wide instance used by `getInstance`. All state lives in this object plus the shared
     * caches, so a second `InitBusiness` would share the flags but not the listeners.
     */
    public static final InitBusiness sharedInstance = new InitBusiness();

    public static InitBusiness getInstance() {
        return sharedInstance;
    }

    /**
     * Entry point; all the work is done by `init2`, and any result arrives later through the
     * callbacks. The only exception is the already-ready case, which answers synchronously.
     */
    public final void initialize(
            Context context, QuaririaInitConfiguration initConfiguration, QuaririaCallback callback) {
        LogUtils.i("InitBusiness", "enter sdk init");
        init2(context, initConfiguration, callback);
    }

    /**
     * True once `onInitSuccess` has run and until `resetInitState` or `loadConfigAndStart` clears
     * the ready flag.
     */
    public static boolean isAuthorized() {
        return AppStateCache.getInstance().isReady();
    }

    /**
     * Returns 0 if already initialized, 1 if `KeyTaHelper` reports support for this context, and 3
     * otherwise. The value 2 is never returned.
     */
    public static int checkOfflineAuthState(Context context) {
        if (AppStateCache.getInstance().isReady()) {
            return 0;
        } else if (KeyTaHelper.getInstance().checkSupport(context)) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Returns 0 when a non-empty SDK login token is stored and its timestamp is at most 30 days
     * old, otherwise 1. `createVerifyListener` uses 0 to skip the online token request.
     */
    public static int checkOfflineAuthorization() {
        LogUtils.d(InitBusiness.class, "enter offline verify cache authorization");
        // `refresh` is called once per field, each time with the cached context or, if that is
        // null, the provider's application context. Both reads therefore come from freshly
        // reloaded cache data.
        long ts =
                AccountCache.getInstance()
                        .refresh(
                                AppStateCache.getInstance().getContext() == null
                                        ? SdkInitProvider.getAppContext()
                                        : AppStateCache.getInstance().getContext())
                        .getSdkTokenTime();
        String loginToken =
                AccountCache.getInstance()
                        .refresh(
                                AppStateCache.getInstance().getContext() == null
                                        ? SdkInitProvider.getAppContext()
                                        : AppStateCache.getInstance().getContext())
                        .getSdkLoginToken();
        // The limit 30*24*60*60*1000L is 2,592,000,000 ms; the L suffix makes the product long,
        // since as an int it would exceed 2,147,483,647. Example: after `init2` clears the token,
        // ts is 0, so now - ts is far above the limit and the result is 1.
        long now = System.currentTimeMillis();
        // 本地授权有效期30天
        return (StringUtils.isEmpty(loginToken) || (now - ts > 30 * 24 * 60 * 60 * 1000L))
                ? 1
                : 0;
    }

    /**
     * Clears only the ready flag. The in-progress flag is left as it is, so a later `initialize`
     * call proceeds only if no run is still marked enabled.
     */
    public static void resetInitState() {
        // 初始化未完成
        AppStateCache.getInstance().setReady(false);
    }

    /**
     * Same test as `isAuthorized`, mapped to 0 for ready and 1 otherwise.
     */
    public static int getInitState() {
        if (AppStateCache.getInstance().isReady()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Combines the user's mobile and userId from the configuration with the key, auth code and
     * secret held by `KeyTaHelper`. These are passed to `TokenRequest` in the order userId,
     * mobile, sdkKey, authCode, sdkSecret, digest.
     */
    public static TokenRequest buildTokenRequest(QuaririaInitConfiguration initConfiguration) {
        String mobile = initConfiguration.getMobile();
        String userId = initConfiguration.getUserId();
        String authCode = KeyTaHelper.getInstance().getAuthCode();
        String sdkSecret = KeyTaHelper.getInstance().getSdkSecret();
        String sdkKey = KeyTaHelper.getInstance().getSdkKey();
        // Uses the context stored in `AppStateCache` directly, without the `SdkInitProvider`
        // fallback that `getAppContext` applies.
        String deviceDigest =
                DeviceFingerprint.buildDigest(AppStateCache.getInstance().getContext());
        TokenRequest request =
                new TokenRequest(userId, mobile, sdkKey, authCode, sdkSecret, deviceDigest);
        return request;
    }

    /**
     * Prefers the context recorded in `AppStateCache` and falls back to the provider's application
     * context when none has been stored.
     */
    public static Context getAppContext() {
        return AppStateCache.getInstance().getContext() == null
                ? SdkInitProvider.getAppContext()
                : AppStateCache.getInstance().getContext();
    }

    /**
     * Renews the SDK token in the background after an offline success. Its result never reaches
     * `callback` or `compatBusiness`, because init has already been reported as successful.
     */
    public static void startTokenRefresh(final InitBusiness business) {
        new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                RequestCenter.requestTokenData(
                                        createTokenRequest(business.initConfiguration),
                                        new DisposeDataListener() {
                                            @Override
                                            public void onSuccess(Object responseObj) {
                                                LogUtils.d(
                                                        InitBusiness.class, "后台更新authorization成功");
                                                // Only the token timestamp is updated here, which
                                                // restarts the 30-day offline window checked by
                                                // `checkOfflineAuthorization`.
                                                AccountCache.getInstance()
                                                        .refresh(getAppContext())
                                                        .setSdkTokenTime(System.currentTimeMillis())
                                                        .onSave(getAppContext());
                                            }

                                            @Override
                                            public void onFailure(OkHttpException error) {
                                                // A failed renewal is only logged. Init stays ready,
                                                // and the old timestamp keeps counting toward the
                                                // 30-day limit.
                                                LogUtils.d(
                                                        InitBusiness.class,
                                                        "后台更新authorization失败 "
                                                                + error.toString());
                                            }
                                        });
                            }
                        })
                .start();
    }

    /**
     * Shared success path for both the offline and the online token cases.
     */
    public static void onInitSuccess(final InitBusiness business) {
        // The in-progress flag is cleared and ready set before anything else, so `isAuthorized`
        // and `init2` already see the finished state when the posted callbacks run.
        AppStateCache.getInstance().setEnabled(false);
        AppStateCache.getInstance().setReady(true);
        new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the thread in `init2`, this passes the device id from
                                // `AccountCache`, which holds the `QuaririaDeviceUtils` fallback
                                // when none was configured.
                                StrategyManager.getInstance()
                                        .init(
                                                business.initConfiguration.getUserId(),
                                                business.initConfiguration.getMobile(),
                                                business.initConfiguration.getAppId(),
                                                AccountCache.getInstance().getDeviceId());
                            }
                        })
                .start();
        // Reports a success event with state 1 and an empty error code for the configured user.
        AnalyticsManager.getInstance()
                .reportEvent(
                        "001012001",
                        new AnalyticsValue()
                                .put("user_id", business.initConfiguration.getUserId())
                                .put("state", 1)
                                .put("error_code", ""));

        // Both listeners are called on the main thread, `callback` first, and each one only if
        // non-null.
        MainHandler.getInstance()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (business.callback != null) {
                                    business.callback.onSuccess();
                                }
                                if (business.compatBusiness != null) {
                                    business.compatBusiness.onSuccess();
                                }
                            }
                        });
    }

    /**
     * Shared failure path. It clears the in-progress flag but leaves ready untouched, so a new
     * `initialize` call can start over.
     */
    public static void notifyError(final InitBusiness business, final QuaririaException e) {
        AppStateCache.getInstance().setEnabled(false);
        MainHandler.getInstance()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (business.callback != null) {
                                    business.callback.onError(e);
                                }
                                if (business.compatBusiness != null) {
                                    business.compatBusiness.onFailure(e.toVckException());
                                }
                            }
                        });
    }

    /**
     * Runs synchronously up to the point where it starts the background check thread. From there
     * the chain continues with `loadConfigAndStart`, `KeyTaHelper` and `verifyListener`.
     */
    private void init2(
            final Context context,
            final QuaririaInitConfiguration initConfiguration,
            QuaririaCallback callback) {

        // Stored before the early returns below, so even a rejected duplicate call replaces the
        // listener.
        this.callback = callback;

        LogUtils.d(InitBusiness.class, "init() start...,sdkVersionName:3.0.0,sdkVersionCode:23");
        // When already initialized, the listeners are called at once on the caller's thread rather
        // than posted to the main thread.
        if (AppStateCache.getInstance().isReady()) {
            //已初始化成功
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            if (compatBusiness != null) {
                compatBusiness.onSuccess();
            }
            return;
        }
        // `enabled` is set true only in `loadConfigAndStart`. This guard therefore rejects calls
        // from that point until `onInitSuccess` or `notifyError` clears it, not during the
        // validation and runtime-check stages before it.
        if (AppStateCache.getInstance().isEnabled()) {
            //正在初始化，请勿重复调用
            LogUtils.i(InitBusiness.class, "初始化进行中，请勿重复调用");
            return;
        }

        // Stays true only if every validation below passes; it decides whether caches are written
        // and the background check starts.
        boolean result = true;

        // 是否支持empty mobile的预配置
        boolean preConfig = false;
        if (initConfiguration.getExtraFeatureList() != null
                && initConfiguration.getExtraFeatureList().containsKey("com.quariria.extra.config")) {
            HashMap<String, Object> preMap =
                    initConfiguration.getExtraFeatureList().get("com.quariria.extra.config");
            if (preMap != null && preMap.containsKey("com.quariria.extra.support_empty_mobile")) {
                // Cast to boolean unboxes the stored object. A null value throws
                // `NullPointerException` and a non-`Boolean` value throws `ClassCastException`,
                // both out of `initialize`.
                preConfig = (boolean) preMap.get("com.quariria.extra.support_empty_mobile");
            }
        }

        // mobile 号是否可空支持
        if (preConfig
                && (TextUtils.isEmpty(initConfiguration.getMobile())
                        || initConfiguration.getMobile().length() < 11)) {
            // With the option on, a missing or short mobile is replaced by the userId. For
            // example, an empty mobile with userId "u1" becomes "u1", which still fails the
            // 11-character check just below.
            initConfiguration.resetMobile(initConfiguration.getUserId());
        }

        // Checks run in this order and only the first failure is reported: mobile at least 11
        // characters, then userId, then appId, then base URL non-empty, then the device precheck.
        // Each failure clears the in-progress flag and posts error 3000 to both listeners.
        if (TextUtils.isEmpty(initConfiguration.getMobile())
                || initConfiguration.getMobile().length() < 11) {
            LogUtils.d(InitBusiness.class, "非法的mobileNo");
            final QuaririaException e = new QuaririaException(3000);
            result = false;
            AppStateCache.getInstance().setEnabled(false);
            MainHandler.getInstance()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (InitBusiness.this.callback != null) {
                                        InitBusiness.this.callback.onError(e);
                                    }
                                    if (compatBusiness != null) {
                                        compatBusiness.onFailure(e.toVckException());
                                    }
                                }
                            });
        } else if (StringUtils.isEmpty(initConfiguration.getUserId())) {
            LogUtils.d(InitBusiness.class, "空user id");
            final QuaririaException e = new QuaririaException(3000);
            result = false;
            AppStateCache.getInstance().setEnabled(false);
            MainHandler.getInstance()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (InitBusiness.this.callback != null) {
                                        InitBusiness.this.callback.onError(e);
                                    }
                                    if (compatBusiness != null) {
                                        compatBusiness.onFailure(e.toVckException());
                                    }
                                }
                            });
        } else if (StringUtils.isEmpty(initConfiguration.getAppId())) {
            LogUtils.d(InitBusiness.class, "空appId");
            final QuaririaException e = new QuaririaException(3000);
            result = false;
            AppStateCache.getInstance().setEnabled(false);
            MainHandler.getInstance()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (InitBusiness.this.callback != null) {
                                        InitBusiness.this.callback.onError(e);
                                    }
                                    if (compatBusiness != null) {
                                        compatBusiness.onFailure(e.toVckException());
                                    }
                                }
                            });
        } else if (StringUtils.isEmpty(initConfiguration.getBaseUrl())) {
            LogUtils.d(InitBusiness.class, "base url is empty");
            final QuaririaException e = new QuaririaException(3000);
            result = false;
            AppStateCache.getInstance().setEnabled(false);
            MainHandler.getInstance()
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (InitBusiness.this.callback != null) {
                                        InitBusiness.this.callback.onError(e);
                                    }
                                    if (compatBusiness != null) {
                                        compatBusiness.onFailure(e.toVckException());
                                    }
                                }
                            });
        } else {

            // Runs only when all field checks pass. A non-null result is the error to report, and
            // null means the device checks passed.
            final QuaririaException e = new PreCheck().requireBle().check(context);
            if (e != null) {
                result = false;
                AppStateCache.getInstance().setEnabled(false);
                MainHandler.getInstance()
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InitBusiness.this.callback != null) {
                                            InitBusiness.this.callback.onError(e);
                                        }
                                        if (compatBusiness != null) {
                                            compatBusiness.onFailure(e.toVckException());
                                        }
                                    }
                                });
            }
        }
                // Assigned even when validation failed, so `getConfiguration` and later token
                // requests see the most recent configuration, valid or not.
                this.initConfiguration = initConfiguration;

        // On this path mobile, userId, appId and baseUrl are all known to be non-empty, which the
        // `equals` calls below rely on.
        if (result) {
            String baseUrl = initConfiguration.getBaseUrl();
            String path = initConfiguration.getPath();
            // Overrides the server path only when a non-empty path is configured; otherwise the
            // previous value is kept.
            if (path != null && !TextUtils.isEmpty(path)) {
                QuaririaSdkConfig.setSdkServerPath(path);
            }
            // The base URL is stored as the pending key, and the extra feature map is copied into
            // the app state next to it.
            AppStateCache.getInstance().setPendingKey(baseUrl);
            AppStateCache.getInstance().setStateMap(initConfiguration.getExtraFeatureList());
            String mobile = initConfiguration.getMobile();
            String companyId = initConfiguration.getCompanyId();
            String userId = initConfiguration.getUserId();
            String appToken = initConfiguration.getAppToken();
            String session = initConfiguration.getSession();

            String appId = initConfiguration.getAppId();
            String deviceId = initConfiguration.getDeviceId();

            // When no device id is configured, it falls back to QuaririaDeviceUtils. The fallback
            // value is saved to AccountCache but is not passed to StrategyManager below.
            deviceId =
                    TextUtils.isEmpty(deviceId) ? QuaririaDeviceUtils.getDeviceId(context) : deviceId;
            // Any change of mobile, userId, appId or host compared with the cached account drops
            // the stored SDK token and sets its time to 0. This forces `checkOfflineAuthorization`
            // to return 1 and an online token request to follow.
            if (!mobile.equals(AccountCache.getInstance().getPhoneNumber())
                    || !userId.equals(AccountCache.getInstance().getUserId())
                    || !appId.equals(AccountCache.getInstance().getAppId())
                    || !(baseUrl.equals(AccountCache.getInstance().getHostUrl()))) {
                LogUtils.i(
                        this,
                        "mobile or userId changed, now delete authorization"); // 当个mobile
                                                                               // 、userid与之前的不一致时，
                                                                               // 需要删除之前的sdk
                                                                               // token和token时间
                AccountCache.getInstance().refresh(context);
                AccountCache.getInstance().setSdkLoginToken("");
                AccountCache.getInstance().setSdkTokenTime(0);
                AccountCache.getInstance().onSave(context);
            }
            // The userId is also written to `SPHelper`, separate from `AccountCache`.
            SPHelper.getIns(context).setUserId(userId);
            // refresh reloads the cache before these setters run, and onSave persists them. The
            // token fields cleared above are saved before this refresh.
            AccountCache.getInstance()
                    .refresh(context)
                    .setUserId(userId)
                    .setCompanyId(companyId)
                    .setHostUrl(baseUrl)
                    .setPhoneNumber(initConfiguration.getMobile())
                    .setAppLoginToken(appToken)
                    .setAppId(appId)
                    .setDeviceId(deviceId)
                    .setAppSession(session)
                    .onSave(context);

            // The runtime check runs off the main thread. Any throwable is rethrown unchecked, so
            // it ends this thread without reaching `callback`.
            new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        StrategyManager.getInstance()
                                                .init(
                                                        initConfiguration.getUserId(),
                                                        initConfiguration.getMobile(),
                                                        initConfiguration.getAppId(),
                                                        initConfiguration.getDeviceId());
                                        // 通过反射创建运行时检查对象
                                        Object runtimeCheckerObj;
                                        // Creates the checker object by loading a class returned
                                        // by `ResourceBootstrap.decodeChar` from three computed
                                        // arguments and calling its no-argument constructor.
                                        try {
                                            int first =
                                                    27
                                                            - ExpandableListView
                                                                    .getPackedPositionType(0L);
                                            int second = 1117 - TextUtils.indexOf("", "", 0, 0);
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            runtimeCheckerObj =
                                                    ((Class)
                                                                    ResourceBootstrap.decodeChar(
                                                                            first,
                                                                            second,
                                                                            (char)
                                                                                    (11212
                                                                                            - (elapsedRealtime
                                                                                                            < 0L
                                                                                                    ? -1
                                                                                                    : elapsedRealtime
                                                                                                                    == 0L
                                                                                                            ? 0
                                                                                                            : 1))))
                                                            .getDeclaredConstructor(null)
                                                            .newInstance(null);
                                        } catch (Throwable e) {
                                            // Reflection wraps constructor and method failures,
                                            // for example in `InvocationTargetException`, so the
                                            // underlying cause is rethrown when there is one.
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        int checkResult;
                                        // Calls the checker's method with this context and unboxes
                                        // its `Integer` result. A null result would throw during
                                        // unboxing.
                                        try {
                                            Object[] args = {context};
                                            long globalActionKeyTimeout =
                                                    ViewConfiguration.getGlobalActionKeyTimeout();
                                            checkResult =
                                                    (Integer)
                                                            ((Class)
                                                                            ResourceBootstrap.decodeChar(
                                                                                    (globalActionKeyTimeout
                                                                                                            < 0L
                                                                                                    ? -1
                                                                                                    : globalActionKeyTimeout
                                                                                                                    == 0L
                                                                                                            ? 0
                                                                                                            : 1)
                                                                                            + 26,
                                                                                    (ViewConfiguration
                                                                                                            .getEdgeSlop()
                                                                                                    >> 16)
                                                                                            + 1117,
                                                                                    (char)
                                                                                            (View
                                                                                                            .MeasureSpec
                                                                                                            .getMode(
                                                                                                                    0)
                                                                                                    + 11211)))
                                                                    .getMethod(
                                                                            "O00000oO",
                                                                            Context.class)
                                                                    .invoke(
                                                                            runtimeCheckerObj,
                                                                            args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        // Any non-zero result fails init with error 1000, and
                                        // `loadConfigAndStart` is never reached.
                                        if (checkResult != 0) {
                                            LogUtils.i(
                                                    this,
                                                    "runtime check result is " + checkResult);
                                            notifyError(
                                                    InitBusiness.this,
                                                    new QuaririaException(1000));
                                            return;
                                        }
                                        // Config loading and `KeyTaHelper` startup continue on the
                                        // main thread.
                                        MainHandler.getInstance()
                                                .post(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                loadConfigAndStart(
                                                                        InitBusiness.this, context);
                                                            }
                                                        });
                                    } catch (Throwable undeclared) {
                                        // Lets checked throwables such as those rethrown above
                                        // leave `run()`, which cannot declare them.
                                        throw sneakyThrow(undeclared);
                                    }
                                }
                            })
                    .start();
        }
    }

    // 将受检异常不经包装直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, with no wrapping and no `ClassCastException`. The method never returns
        // normally.
        throw (T) thrown;
    }

    /**
     * Marks init as in progress and not ready, then hands control to `KeyTaHelper`. It returns 0
     * in every case; the real outcome comes later through `verifyListener`.
     */
    public static int loadConfigAndStart(final InitBusiness business, final Context context) {
        String configJson = AssetReader.read(context, "sdkConfig.json");
        LogUtils.d("InitBusiness", "加载configJson结果" + ConfigJsonManager.loadConfigJson(configJson));
        // Applied right after loading the asset config; the load result is used only for the log
        // line above.
        ConfigJsonManager.updateConfig("");
        // From here until `onInitSuccess` or `notifyError`, `init2` rejects duplicate calls.
        AppStateCache.getInstance().setEnabled(true);
        AppStateCache.getInstance().setReady(false);
        // Location is requested with a null listener, so nothing here waits for or uses the
        // result.
        LocationHelper.getInstance().requestLocation(context, null);
        StringBuilder detail = new StringBuilder();
        detail.append("init() end... \n");
        detail.append(SDKInfo.getDetail(context));
        LogUtils.d(InitBusiness.class, detail.toString());
        // Posted rather than called directly, so `initSdk` runs after the current main-thread
        // message finishes. Its outcome arrives through the shared `verifyListener`.
        MainHandler.getInstance()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                KeyTaHelper.getInstance()
                                        .initSdk(
                                                getAppContext(),
                                                business.initConfiguration.getUserId(),
                                                getVerifyListener(business));
                            }
                        });

        // 设置sdk版本号
        QuaririaVersionInfo.getInstance().setServerVersion();
        // Sets the SDK server version once `initSdk` has been posted, without waiting for it to
        // run.
        return 0;
    }

    /**
     * Returns the single listener built at construction, so all `KeyTaHelper` results reach the
     * same instance.
     */
    public static SecurityCallback getVerifyListener(InitBusiness business) {
        return business.verifyListener;
    }

    /**
     * Turns the security check result into the init outcome: a passed check goes on to token
     * handling, and a detected risk becomes an error.
     */
    private static SecurityCallback createVerifyListener(final InitBusiness business) {
        return new SecurityCallback() {

            @Override
            public void onCheckPassed() {
                // A cached token under 30 days old gives immediate success plus a background
                // renewal. Otherwise success waits for `requestToken`.
                int ret = checkOfflineAuthorization();
                LogUtils.i("InitBusiness", "offline verify result is " + ret);
                if (ret == 0) {
                    onInitSuccess(business);
                    startTokenRefresh(business);
                } else {
                    requestToken(business, getConfiguration(business));
                }
            }

            @Override
            public void onRiskDetected(int errorCode) {
                LogUtils.d(
                        InitBusiness.class, "init() installTA() onFailure() errorCode:" + errorCode);
                // Code 1006 is reported as is, 1900 is reported as 9899, and every other code
                // becomes 1000.
                switch (errorCode) {
                    case 1006:
                        notifyError(business, new QuaririaException(errorCode));
                        break;
                    case 1900:
                        notifyError(business, new QuaririaException(9899));
                        break;
                    default:
                        notifyError(business, new QuaririaException(1000));
                }
            }
        };
    }

    /**
     * Online token fetch used when no valid cached token exists. Only its success marks init
     * ready.
     */
    public static void requestToken(
            final InitBusiness business, QuaririaInitConfiguration initConfiguration) {
        RequestCenter.requestTokenData(
                buildTokenRequest(initConfiguration),
                new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LogUtils.d(InitBusiness.class, "在线获取SDK Token成功");
                        // Success is reported before the token time is saved, so posted callbacks
                        // may run before the new timestamp is stored.
                        onInitSuccess(business);
                        AccountCache.getInstance()
                                .refresh(getAppContext())
                                .setSdkTokenTime(System.currentTimeMillis())
                                .onSave(getAppContext());
                    }

                    @Override
                    public void onFailure(OkHttpException error) {
                        LogUtils.d(InitBusiness.class, "在线获取SDK Token失败," + error.toString());
                        // Prefers the SDK's own description for the error code and falls back to
                        // the HTTP error message when the description is empty.
                        String des = QuaririaErrorCode.getErrorCodeDes(error.getErrorCode());
                        notifyError(
                                business,
                                new QuaririaException(
                                        error.getErrorCode(),
                                        TextUtils.isEmpty(des) ? error.getErrorMessage() : des));
                    }
                });
    }

    /**
     * Stores a non-empty session as the app login token. Null or empty input leaves the cache
     * untouched.
     */
    public static void saveSession(String apksession) {
        if (apksession != null && apksession.length() > 0) {

            AccountCache.getInstance()
                    .refresh(SdkInitProvider.getAppContext())
                    .setAppLoginToken(apksession)
                    .onSave(SdkInitProvider.getAppContext());
        }
    }

    /**
     * Static accessor for the second listener, mirroring the field.
     */
    public static ResultListener getCompatBusiness(InitBusiness business) {
        return business.compatBusiness;
    }

    /**
     * Same request as `buildTokenRequest`; used by the background refresh in `startTokenRefresh`.
     */
    public static TokenRequest createTokenRequest(QuaririaInitConfiguration initConfiguration) {
        return buildTokenRequest(initConfiguration);
    }

    /**
     * Returns the last configuration passed to `init2`, including one that failed validation.
     */
    public static QuaririaInitConfiguration getConfiguration(InitBusiness business) {
        return business.initConfiguration;
    }

    /**
     * Returns whichever callback the most recent `initialize` call installed.
     */
    public static QuaririaCallback getCallback(InitBusiness business) {
        return business.callback;
    }
}
