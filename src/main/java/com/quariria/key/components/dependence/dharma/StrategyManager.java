/*
 * Holds the process-wide collection switches and decides on init where the strategy comes from.
 * init first reads the cached strategy, blocking until the cache callback answers. If that
 * strategy is missing or invalid, it fetches one from the server, again blocking, and saves a
 * valid result to the cache. Otherwise it uses the cached strategy and refreshes the cache on a
 * background thread. A valid strategy sets the switches, marks the manager initialized, configures
 * AnalyticsConfig and installs AnalyticsLogger.
 */
package com.quariria.key.components.dependence.dharma;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.components.dependence.config.StrategyDefaults;
import com.quariria.key.components.dependence.dharma.strategy.StrategyGetter;
import com.quariria.key.components.dependence.strategycache.StrategyCache;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;

public final class StrategyManager {

    /**
     * Volatile so a flag set on one thread is seen by others. It is set only after a valid
     * strategy is applied, so a failed init can be called again.
     */
    public volatile boolean initialized;
    public int baseCollectSwitch;
    public int vehicleStatusCollectSwitch;
    public int vehicleLogSwitch;
    public int vehicleLogLevel;
    public int vehicleStatusCollectStep;

    /**
     * The three switches start at defaultBaseCollectStep, but the enabled checks compare them with
     * defaultBaseCollectSwitch. Before a strategy is applied, collection counts as enabled only if
     * those two constants are equal.
     */
    public StrategyManager() {
        initialized = false;
        baseCollectSwitch = StrategyDefaults.defaultBaseCollectStep;
        vehicleStatusCollectSwitch = StrategyDefaults.defaultBaseCollectStep;
        vehicleLogSwitch = StrategyDefaults.defaultBaseCollectStep;
        vehicleLogLevel = 0;
        vehicleStatusCollectStep = 1;
    }

    public static StrategyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void init(
            final String userId,
            final String telephone,
            final String appId,
            final String guid
    ) {
        LogUtils.i(StrategyManager.this, "enter dharma init, init flag is " + initialized);
        if (initialized) {
            return;
        }

        StrategyBean strategyBean = loadLocalStrategy();
        if (strategyBean == null || !strategyBean.isValid()) {
            LogUtils.i(StrategyManager.this, "local strategy is invalid, now request server strategy");
            // Blocks the calling thread until the server fetch reports back through
            // StrategySyncCallback.
            strategyBean = requestStrategy(appId);

            if ( (strategyBean != null) && strategyBean.isValid() ) {
                StrategyCache.getInstance()
                        .applyStrategy( strategyBean )
                        .onSave(SdkInitProvider.getAppContext());
            }

        } else {
            // The cached strategy is applied now. The background task only re-fetches and saves to
            // the cache, so the switches in use stay the same until a later init reads the cache
            // again.
            new Thread( new StrategyUpdateTask( StrategyManager.this, appId ) ).start();
        }

        // If neither the cache nor the server gives a valid bean, the fields keep their defaults,
        // analytics is not started and initialized stays false.
        if ( (strategyBean != null) && strategyBean.isValid() ) {
            AnalyticsConfig analyticsConfig;
            initialized = true;
            baseCollectSwitch = strategyBean.getBaseCollectSwitch();
            vehicleStatusCollectSwitch = strategyBean.getVehicleStatusCollectSwitch();
            vehicleStatusCollectStep = strategyBean.getVehicleStatusCollectStep();
            vehicleLogSwitch = strategyBean.getVehicleLogSwitch();
            vehicleLogLevel = strategyBean.getVehicleLogLevel();

            analyticsConfig = new AnalyticsConfig(userId, telephone, appId, guid);
            analyticsConfig.setUploadUrl(strategyBean.getBaseCollectUrl());
            analyticsConfig.setVehicleStatusUrl( strategyBean.getVehicleStatusCollectUrl() );
            analyticsConfig.setConfigUrl( strategyBean.getUploadStrategyUrl() );
            analyticsConfig.initAnalytics( SdkInitProvider.getAppContext() );

            // Installed last, so the logger only starts posting events once AnalyticsOps has been
            // configured.
            LogUtils.setDharmaLog(new AnalyticsLogger());
        }
    }

    /**
     * Starts a thread that restores the cache and then waits on a private lock until
     * RemoteStrategyCallback stores its answer and notifies. It returns whatever sits in the
     * one-slot array, which is null if the wait ends without an answer, such as after an
     * interrupt.
     */
    private StrategyBean loadLocalStrategy() {
        // read the strategy callback, load it here
        final Object lock = new Object();
        final StrategyBean[] strategies = new StrategyBean[1];
        synchronized (lock) {
            try {
                // The thread starts while the lock is held, so its notify cannot come before this
                // wait releases the lock.
                new Thread(new RemoteStrategyCallback(strategies, lock)).start();
                lock.wait();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return strategies[0];
    }

    public final boolean isBaseCollectEnabled() {
        // Enabled only when the switch equals defaultBaseCollectSwitch. Any other value turns
        // collection off, and the two checks below work the same way.
        return baseCollectSwitch == StrategyDefaults.defaultBaseCollectSwitch;
    }

    public final boolean isVehicleStatusCollectEnabled() {
        return vehicleStatusCollectSwitch == StrategyDefaults.defaultBaseCollectSwitch;
    }

    public final boolean isVehicleLogEnabled() {
        return vehicleLogSwitch == StrategyDefaults.defaultBaseCollectSwitch;
    }

    public final int getVehicleStatusCollectStep() {
        return vehicleStatusCollectStep;
    }

    public final int getVehicleLogLevel() {
        return vehicleLogLevel;
    }

    /**
     * Uses the same handoff as loadLocalStrategy: the worker is started while the lock is held, so
     * its notifyAll cannot run before this wait releases the lock.
     */
    private StrategyBean requestStrategy(final String appId) {
        final Object lock = new Object();
        final StrategyBean[] strategies = new StrategyBean[1];
        synchronized (lock) {
            try {
                new Thread(new StrategySyncCallback(appId, strategies, lock)).start();
                lock.wait();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return strategies[0];
    }

    /**
     * Static bridge that lets StrategyUpdateTask reach the private blocking request.
     */
    public static StrategyBean getStrategyFrom(StrategyManager manager, final String appId) {
        return manager.requestStrategy( appId );
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first used, and class initialization
     * guarantees it is built once.
     */
    public static final class SingletonHolder {

        public static final StrategyManager INSTANCE = new StrategyManager();

        public static StrategyManager getInstance() {
            return SingletonHolder.INSTANCE;
        }

    }

    /**
     * Runs the fetch on its own thread and passes the result back through the shared slot. The
     * slot is written before the lock is taken for notifyAll, so the waiting thread sees the bean
     * once its wait returns.
     */
    public static final class StrategySyncCallback
            implements StrategyGetter.StrategyCallback, Runnable {

        public String appId;
        public StrategyBean[] strategies;
        public Object lock;

        public StrategySyncCallback(String appId, StrategyBean[] strategies, Object lock) {
            this.appId = appId;
            this.strategies = strategies;
            this.lock = lock;
        }

        @Override
        public final void onStrategy(StrategyBean strategyBean) {
            strategies[0] = strategyBean;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public final void run() {
            // fetchStrategy may answer on this same thread, as with an empty appId, or later from
            // the network listener.
            new StrategyGetter().fetchStrategy( appId, StrategySyncCallback.this );
        }
    }

    /**
     * Background refresh started by init when a valid cached strategy exists. It writes only to
     * the cache, never to the manager's switches.
     */
    public static final class StrategyUpdateTask implements Runnable {

        public StrategyManager manager;
        public String appId;

        public StrategyUpdateTask(StrategyManager manager, String appId) {
            this.manager = manager;
            this.appId = appId;
        }

        @Override
        public final void run() {
            LogUtils.i(StrategyUpdateTask.this, "enter update strategy");

            StrategyBean strategyBean = StrategyManager.getStrategyFrom(manager, appId);
            if ( (strategyBean != null) && strategyBean.isValid() ) {
                StrategyCache.getInstance()
                        .applyStrategy( strategyBean )
                        .onSave(SdkInitProvider.getAppContext());
            }
        }

    }

    /**
     * Restores the cache from the application context and exports its strategy into the shared
     * slot, then wakes the thread waiting in loadLocalStrategy.
     */
    public static final class RemoteStrategyCallback
            implements StrategyCache.StrategyCallback, Runnable {

        public StrategyBean[] beans;
        public Object lock;

        public RemoteStrategyCallback(final StrategyBean[] beans, final Object lock) {
            this.beans = beans;
            this.lock = lock;
        }

        @Override
        public final void onStrategy(StrategyBean strategyBean) {
            beans[0] = strategyBean;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public final void run() {
            StrategyCache.getInstance()
                    .restore(SdkInitProvider.getAppContext())
                    .exportStrategy(RemoteStrategyCallback.this);
        }
    }

}
