/*
 * Wraps a remote card-open service in a wallet app behind blocking calls that each return a
 * CardOperationResult. Every public operation takes the same path: log the request map as JSON,
 * run WalletPrecheck and return its result if the code is nonzero, bind and wait for the service,
 * call the matching remote method, then parse the JSON reply with Gson. The service reference is
 * shared state: the connection and death callbacks set or clear it under lock and notify, while
 * bindWalletService waits on lock until it is set. An exception during an operation clears the
 * reference and yields code 998, so the next operation binds again.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.DeviceInfoResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.WalletResult;

import wallet.remote.card.api.ICardOpenService;

import java.util.Map;

/**
 * Acts as its own connection and death listener, so one instance tracks a single binding to the
 * wallet service.
 */
public final class XiaomiWalletClient implements ServiceConnection, IBinder.DeathRecipient {
    /**
     * Both are aliases of this; bindService, unbindService, linkToDeath and unlinkToDeath
     * therefore register and remove the same object.
     */
    public final ServiceConnection connection = this;
    public final IBinder.DeathRecipient deathRecipient = this;
    /**
     * Null until onServiceConnected runs; cleared on disconnect, on binder death and after any
     * exception in an operation.
     */
    public ICardOpenService service;
    /**
     * Monitor for service and bound: bindWalletService waits on it, and the callbacks call
     * notifyAll after changing service.
     */
    public final Object lock = new Object();
    public final Context context;
    /** Whether a bind request is currently registered for connection; guarded by lock. */
    private boolean bound;

    public XiaomiWalletClient(Context context) {
        this.context = context;
    }

    /** Binds the wallet service if needed and blocks until it is connected. */
    private void bindWalletService(Context context) {
        LogUtils.i("bindXiaoMiWalletService enter");
        synchronized (this.lock) {
            // Binds only when no proxy is held; with a live proxy the wait loop below exits at
            // once.
            if (this.service == null) {
                // A registration left from an earlier bind whose service was lost is removed
                // first, so the same connection is not bound twice.
                if (this.bound) {
                    context.unbindService(this.connection);
                    this.bound = false;
                }
                Intent intent = new Intent();
                intent.setPackage("com.miui.tsmclient");
                intent.setAction("com.miui.tsmclient.action.CARD_OPEN_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed;
                // bindService returns false when it cannot bind.
                this.bound = context.bindService(intent, this.connection, 1);
                // Returning here leaves service null, so the caller's remote call throws and is
                // reported as 998.
                if (!this.bound) {
                    LogUtils.i("bindXiaoMiWalletService bind failed");
                    return;
                }
            }
            // wait releases lock so onServiceConnected can take it and set service; the loop also
            // absorbs wakeups from disconnect or death, which leave service null. Connection
            // callbacks are delivered on the main thread, so these operations must run on another
            // thread or the wait never ends. An interrupt is only printed and the wait resumes.
            while (this.service == null) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only resultCode and resultMsg are copied from the reply, so aid, cplc and keyItemCount keep
     * their defaults.
     */
    public final CardOperationResult executeCommand(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi execute commands, the request is " + new Gson().toJson(map));
        // A nonzero precheck code is returned unchanged, before any binding is attempted.
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.executeCommands(map);
            LogUtils.i(this, "车钥匙操作结果：" + response);
            WalletResult walletResult = new Gson().fromJson(response, WalletResult.class);
            return new CardOperationResult(walletResult.resultCode, walletResult.resultMsg);
        } catch (Exception e) {
            // Clearing service makes the next operation rebind; a reply that parses to null also
            // throws here and is reported as 998.
            this.service = null;
            LogUtils.i(this, "车钥匙操作结果：" + e.getMessage());
            return new CardOperationResult(998, "unknow error to exception");
        }
    }

    /**
     * Starts from the code-0 precheck result and replaces it only when the reply parses; a reply
     * that parses to null returns that code-0 result with no aid.
     */
    public final CardOperationResult queryCardInfo(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi query card info, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.queryCardInfo(map);
            LogUtils.i(this, "查询卡片信息结果：" + response);
            QueryCardInfoResult queryCardInfoResult = new Gson().fromJson(response, QueryCardInfoResult.class);
            if (queryCardInfoResult != null) {
                precheckResult = new CardOperationResult(queryCardInfoResult.resultCode, queryCardInfoResult.resultMsg);
                // The data object may be absent, which leaves keyItemCount 0 and aid null in the
                // result.
                if (queryCardInfoResult.getData() != null) {
                    precheckResult.setKeyItemCount(queryCardInfoResult.getData().keyItemCount);
                    precheckResult.setAid(queryCardInfoResult.getData().aid);
                }
            }
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "查询卡片信息结果：" + e.getMessage());
            precheckResult = new CardOperationResult(998, "unknow error to exception");
        }
        return precheckResult;
    }

    /**
     * Same flow as executeCommand, asking the wallet whether a card may be added for the given
     * request.
     */
    public final CardOperationResult canAddNfcCard(Map<String, String> map) {
        LogUtils.i(this, "enter can add nfc card, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.canAddCard(map);
            LogUtils.i(this, "钱包查询是否可以开卡结果：" + response);
            WalletResult walletResult = new Gson().fromJson(response, WalletResult.class);
            return new CardOperationResult(walletResult.resultCode, walletResult.resultMsg);
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "钱包查询是否可以开卡结果：" + e.getMessage());
            return new CardOperationResult(998, "unknow error to exception");
        }
    }

    /**
     * Same flow as executeCommand; only the code and message of the login reply are kept.
     */
    public final CardOperationResult login(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi login, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.login(map);
            LogUtils.i(this, "查询登录结果：" + response);
            WalletResult walletResult = new Gson().fromJson(response, WalletResult.class);
            return new CardOperationResult(walletResult.resultCode, walletResult.resultMsg);
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "查询登录结果：" + e.getMessage());
            return new CardOperationResult(998, "unknow error to exception");
        }
    }

    public final CardOperationResult issueCard(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi issue card, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.issueCard(map);
            LogUtils.i(this, "开卡结果：" + response);
            WalletResult walletResult = new Gson().fromJson(response, WalletResult.class);
            return new CardOperationResult(walletResult.resultCode, walletResult.resultMsg);
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "开卡结果：" + e.getMessage());
            return new CardOperationResult(998, "unknow error to exception");
        }
    }

    public final CardOperationResult deleteCard(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi delete card, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.deleteCard(map);
            LogUtils.i(this, "删卡结果：" + response);
            WalletResult walletResult = new Gson().fromJson(response, WalletResult.class);
            return new CardOperationResult(walletResult.resultCode, walletResult.resultMsg);
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "删卡结果：" + e.getMessage());
            return new CardOperationResult(998, "unknow error to exception");
        }
    }

    /**
     * Like queryCardInfo, keeps the code-0 precheck result when the reply parses to null; of the
     * data fields only cplc is copied into the result.
     */
    public final CardOperationResult getSeid(Map<String, String> map) {
        LogUtils.i(this, "enter xiaomi get seid, the request is " + new Gson().toJson(map));
        CardOperationResult precheckResult = WalletPrecheck.checkWalletAvailable(this.context);
        if (precheckResult.resultCode != 0) {
            return precheckResult;
        }
        bindWalletService(this.context);
        try {
            String response = this.service.getSeid(map);
            LogUtils.i(this, "查询设备标识结果：" + response);
            DeviceInfoResult deviceInfoResult = new Gson().fromJson(response, DeviceInfoResult.class);
            if (deviceInfoResult != null) {
                precheckResult = new CardOperationResult(deviceInfoResult.resultCode, deviceInfoResult.resultMsg);
                if (deviceInfoResult.getData() != null) {
                    precheckResult.setCplc(deviceInfoResult.getData().getCplc());
                    deviceInfoResult.getData().getSeid();
                    deviceInfoResult.getData().getUserId();
                }
            }
        } catch (Exception e) {
            this.service = null;
            LogUtils.i(this, "查询设备标识结果：" + e.getMessage());
            precheckResult = new CardOperationResult(998, "unknow error to exception");
        }
        return precheckResult;
    }

    /**
     * Publishes the proxy and wakes every waiting caller under lock, then registers for binder
     * death so binderDied can clear the proxy.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.i(this, "onServiceConnected");
        synchronized (this.lock) {
            this.service = ICardOpenService.Stub.asInterface(iBinder);
            this.lock.notifyAll();
            try {
                // If the remote process has already died, linkToDeath throws and the failure is
                // only printed, leaving service set until a call on it fails.
                iBinder.linkToDeath(this.deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlinks before dropping the proxy so binderDied is not delivered for it later; bound stays
     * true, so the next bind unbinds first.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.lock) {
            if (this.service != null) {
                this.service.asBinder().unlinkToDeath(this.deathRecipient, 0);
                this.service = null;
            }
            // Waiters woken here find service still null and keep waiting.
            this.lock.notifyAll();
        }
    }

    /**
     * Runs on a binder thread when the remote process dies, with the same cleanup as
     * onServiceDisconnected; the null check lets both run for one death without harm.
     */
    @Override
    public final void binderDied() {
        synchronized (this.lock) {
            if (this.service != null) {
                this.service.asBinder().unlinkToDeath(this.deathRecipient, 0);
                this.service = null;
            }
            this.lock.notifyAll();
        }
    }
}
