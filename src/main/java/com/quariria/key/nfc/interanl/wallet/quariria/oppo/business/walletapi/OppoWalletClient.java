/*
 * Wraps the wallet's AIDLOperater behind one lazily built shared instance whose operations each
 * return a TransactionResult. Every operation first calls bindService, which starts the wallet
 * service on a helper thread and blocks for up to 10 seconds waiting for its ready notify. Next
 * comes the AIDL call, whose JSON reply is parsed into a BaseWalletResult whose code, message and
 * any payload are copied out. Login alone is asynchronous: it runs on a helper thread and blocks
 * until LoginRequestCallback fills a shared array. An exception in a call nulls the operater and
 * returns code 10001.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi;

import android.text.TextUtils;

import com.finshell.wallet.key.AIDLOperater;
import com.finshell.wallet.key.model.BeginTransactionRsp;
import com.finshell.wallet.key.model.QuerySeidModel;
import com.finshell.wallet.key.model.QuerySupportNfc;
import com.google.gson.Gson;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result.BaseWalletResult;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.walletapi.result.IsLoginResult;

import java.util.Map;

public class OppoWalletClient {

    /**
     * Set by ServiceStartCallback through setServiceReady, and cleared when bindService rebuilds a
     * null operater; while it is true, bindService returns at once.
     */
    public boolean serviceReady = false;
    /**
     * Nulled by the catch block of every operation, which marks it for rebuilding on the next
     * bindService.
     */
    public AIDLOperater operater;
    /**
     * Built by getInstance; the constructor blocks inside bindService, so the first getInstance
     * call can take up to 10 seconds.
     */
    public static OppoWalletClient instance;

    /**
     * The operater is created before bindService runs, so bindService's null branch is skipped
     * here and only the start-and-wait step runs.
     */
    public OppoWalletClient() {
        operater = new AIDLOperater(SdkInitProvider.getAppContext());
        bindService();
    }

    /**
     * Static accessors through which the helper runnables and callbacks in this package read and
     * change the client's state.
     */
    public static boolean isServiceReady(OppoWalletClient client) {
        return client.serviceReady;
    }

    public static AIDLOperater getOperater(OppoWalletClient client) {
        return client.operater;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setServiceReady(OppoWalletClient client, boolean ready) {
        client.serviceReady = ready;
        return ready;
    }

    public static OppoWalletClient getInstance() {
        if (instance == null) {
            synchronized (OppoWalletClient.class) {
                // Checked again under the class lock, so a thread that was blocked on the lock
                // reuses the instance the first thread built.
                if (instance == null) {
                    instance = new OppoWalletClient();
                }
            }
        }
        return instance;
    }

    /**
     * 启动钱包服务，最多等待10秒
     */
    private void bindService() {
        // A null operater means an earlier call failed; the new one has not started the service,
        // so readiness is reset and the start below runs.
        if (operater == null) {
            operater = new AIDLOperater(SdkInitProvider.getAppContext());
            serviceReady = false;
        }
        // Once the start callback has reported ready, no thread is started and no wait happens.
        if (serviceReady) {
            return;
        }

        // A new lock for each call ties this wait only to this starter's ServiceStartCallback.
        final Object lock = new Object();
        Thread starter = new Thread(new WalletServiceStarter(this, lock));

        synchronized (lock) {
            // Started under the lock, so its notify cannot come before the wait.
            starter.start();
            try {
                // Returns on the ready notify or after 10 seconds, with no check of which. After a
                // timeout or a not-ready status, serviceReady stays false and the caller goes on
                // to its AIDL call.
                lock.wait(10000);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the caller carries on as after a timeout.
                e.printStackTrace();
            }
        }
    }


    /**
     * 判断钱包是否支持NFC
     *
     * @param para para
     */
    public final TransactionResult getSupportNfc(Map<String, String> para) {
        TransactionResult transactionResult;
        // After any earlier exception the operater is null, and bindService recreates it and
        // starts the service again.
        bindService();
        try {
            // A synchronous AIDL call that returns JSON; a null or empty string makes fromJson
            // return null, which is handled below.
            String result = operater.supportEse(para);
            LogUtils.i(this, "get support nfc result is " + result);
            BaseWalletResult baseWalletResult = new Gson().fromJson(result, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "OPPO钱包获取支持NFC的信息失败");
            } else {
                // The wallet's code and message pass through unchanged; status is set only when
                // the data field parses into a QuerySupportNfc.
                transactionResult = new TransactionResult(baseWalletResult.resultCode,
                        baseWalletResult.resultMsg);
                QuerySupportNfc querySupportNfc = new Gson().fromJson(baseWalletResult.getData(), QuerySupportNfc.class);
                if (querySupportNfc != null) {
                    transactionResult.status = querySupportNfc.getIsSupport();
                    LogUtils.i(this, "isSupport=" + querySupportNfc.getIsSupport());
                }
            }
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "getSupportNfc：" + e.getMessage());

            // 10001 is the code this class uses for every local failure, whether the reply was
            // unusable or the call threw.
            transactionResult = new TransactionResult(10001,
                    "连接oppo钱包服务失败");
        }

        return transactionResult;
    }

    /**
     * 请求登录钱包
     *
     * @param para para
     */
    public final TransactionResult requestLogin(Map<String, String> para) {
        TransactionResult transactionResult;
        LogUtils.i(this, "enter oppo request login, the request is " + new Gson().toJson(para));
        bindService();
        try {
            // A one-slot array and a lock shared with LoginRequestTask and its callback, which
            // fills slot 0 before notifying.
            final BaseWalletResult[] result = new BaseWalletResult[1];
            final Object lock = new Object();
            Thread loginTask = new Thread(new LoginRequestTask(this, para, result, lock));

            synchronized (lock) {
                // Started under the lock, so its notify cannot come before the wait.
                loginTask.start();
                try {
                    // Wakes on the callback's notify or after 10 seconds. The wait returns early
                    // only when a non-empty reply arrived.
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Null here means a timeout, an interrupt, an empty reply, or a reply that parsed to
            // null.
            if (result[0] == null) {
                return new TransactionResult(10001, "requestLogin fail");
            }

            transactionResult = new TransactionResult(result[0].resultCode,
                    result[0].resultMsg);
            // The raw data string is kept in result and is also parsed below to set success.
            transactionResult.result = result[0].getData();
            // If the data is null, fromJson returns null and success keeps its default.
            IsLoginResult loginResult = new Gson().fromJson(result[0].getData(), IsLoginResult.class);
            if (loginResult != null) {
                transactionResult.success = loginResult.result;
            }
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "requestLogin：" + e.getMessage());
            transactionResult = new TransactionResult(10001,
                    "连接oppo钱包服务失败");
        }

        return transactionResult;
    }

    /**
     * 查询钱包登录状态
     *
     * @param para para
     */
    public final TransactionResult isLogin(Map<String, String> para) {
        TransactionResult transactionResult;
        LogUtils.i(this, "enter oppo is login, the request is " + new Gson().toJson(para));
        bindService();
        try {
            String result = operater.getLoginStatus(para);
            LogUtils.i(this, "is login result is " + result);
            // An empty reply is rejected before parsing, so code and message always come from a
            // parsed BaseWalletResult.
            if (TextUtils.isEmpty(result)) {
                return new TransactionResult(10001, "is login fail");
            }

            BaseWalletResult baseWalletResult = new Gson().fromJson(result, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "is login fail");
            }

            LogUtils.i(this, "result=" + baseWalletResult.getData());
            transactionResult =
                    new TransactionResult(baseWalletResult.resultCode, baseWalletResult.resultMsg);
            transactionResult.result = baseWalletResult.getData();
            // As in requestLogin, the raw data goes to result and its parsed result flag goes to
            // success.
            IsLoginResult isLoginResult = new Gson().fromJson(baseWalletResult.getData(), IsLoginResult.class);
            if (isLoginResult != null) {
                transactionResult.success = isLoginResult.result;
            }
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "isLogin：" + e.getMessage());

            transactionResult = new TransactionResult(10001,
                    "连接oppo钱包服务失败");
        }

        return transactionResult;
    }

    /**
     * 查询seid
     *
     * @param para para
     */
    public final TransactionResult getCplc(Map<String, String> para) {
        TransactionResult transactionResult;
        bindService();
        try {
            String result = operater.getCplc(para);
            LogUtils.i(this, "get cplc result is " + result);
            BaseWalletResult baseWalletResult = new Gson().fromJson(result, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "OPPO钱包获取数据异常");
            } else {
                transactionResult = new TransactionResult(baseWalletResult.resultCode,
                        baseWalletResult.resultMsg);
                QuerySeidModel querySeidModel = new Gson().fromJson(baseWalletResult.getData(),
                        QuerySeidModel.class);
                // data is set only for a non-empty CPLC string; otherwise the caller gets the
                // wallet's code and message with data unset.
                if (querySeidModel != null && querySeidModel.getCplc() != null &&
                        !querySeidModel.getCplc().isEmpty()) {
                    transactionResult.data = querySeidModel.getCplc();
                    LogUtils.i(this, "seid = " + querySeidModel.getCplc());
                }
            }
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "getCplc：" + e.getMessage());
            transactionResult = new TransactionResult(10001, "连接oppo钱包服务失败");
        }

        return transactionResult;
    }

    /**
     * 检查钱包是否满足下发状态
     *
     * @param map map
     */
    public final TransactionResult checkCondition(Map<String, String> map) {
        TransactionResult transactionResult;
        LogUtils.i(this, "enter oppo check condition, the request is " + new Gson().toJson(map));
        bindService();
        try {
            String result = operater.checkCondition(map);
            // The reply string is passed through toJson, so the log shows it quoted and escaped.
            LogUtils.i(this, "check condition result is " + new Gson().toJson(result));
            BaseWalletResult baseWalletResult = new Gson().fromJson(result, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "OPPO钱包获取支持NFC的信息失败");
            }

            // Only the code and message are returned; nothing is parsed from this reply's data.
            transactionResult = new TransactionResult(baseWalletResult.resultCode,
                    baseWalletResult.resultMsg);
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "checkCondition：" + e.getMessage());
            transactionResult = new TransactionResult(10001, "连接oppo钱包服务失败");
        }

        return transactionResult;
    }


    /**
     * 发起事务开始请求
     *
     * @param map map
     */
    public final TransactionResult beginTransaction(Map<String, String> map) {
        // Stays null when the reply or its data field is missing, so this method can return null
        // rather than a TransactionResult.
        TransactionResult transactionResult = null;
        LogUtils.i(this, "enter oppo begin transaction, the request is " + new Gson().toJson(map));
        bindService();
        try {
            String result = operater.beginTransaction(map);
            LogUtils.i(this, "begin transaction result is " + result);
            BaseWalletResult baseWalletResult = new Gson().fromJson(result, BaseWalletResult.class);
            LogUtils.i(this, "result=" + result);
            if (baseWalletResult != null && baseWalletResult.getData() != null) {
                BeginTransactionRsp beginTransactionRsp =
                        new Gson().fromJson(baseWalletResult.getData(), BeginTransactionRsp.class);
                if (beginTransactionRsp == null) {
                    return new TransactionResult(10001, "OPPO钱包获取数据异常");
                }

                // A missing or empty transaction ID is reported as a transaction ID error.
                if (TextUtils.isEmpty(beginTransactionRsp.getTransactionID())) {
                    return new TransactionResult(10001, "获取TRANSACTIONID错误");
                }

                transactionResult =
                        new TransactionResult(baseWalletResult.resultCode, baseWalletResult.resultMsg);
                // The transaction ID is returned in payload, next to the wallet's code and
                // message.
                transactionResult.payload = beginTransactionRsp.getTransactionID();
            }
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "beginTransaction：" + e.getMessage());
            transactionResult = new TransactionResult(10001, "连接oppo钱包服务失败");
        }

        return transactionResult;
    }

    /**
     * 执行事务
     *
     * @param para para
     */
    public final TransactionResult executeTransaction(Map<String, String> para) {
        TransactionResult result;
        LogUtils.i(this, "enter oppo execute transaction, the request is " + new Gson().toJson(para));
        bindService();
        try {
            String operaterResult = operater.executeTransaction(para);
            LogUtils.i(this, "execute transaction result is " + operaterResult);
            // An empty reply and a reply that parses to null both give 10001 with the same
            // message.
            if (TextUtils.isEmpty(operaterResult)) {
                return new TransactionResult(10001, "执行命令错误");
            }

            LogUtils.i(this, "result=" + operaterResult);
            BaseWalletResult baseWalletResult = new Gson().fromJson(operaterResult, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "执行命令错误");
            }

            result = new TransactionResult(baseWalletResult.resultCode,
                    baseWalletResult.resultMsg);
            // The data field is returned raw in result and is not parsed here.
            result.result = baseWalletResult.getData();
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "executeTransaction：" + e.getMessage());

            result = new TransactionResult(10001, "连接oppo钱包服务失败");
        }

        return result;
    }

    /**
     * 完成事务
     *
     * @param para para
     */
    public final TransactionResult completeTransaction(Map<String, String> para) {
        TransactionResult result;
        LogUtils.i(this, "enter oppo finish transaction, the request is " + new Gson().toJson(para));
        bindService();
        try {
            String operaterResult = operater.completeTransaction(para);
            LogUtils.i(this, "finish transaction result is " + operaterResult);
            // Empty replies and replies that parse to null share one 10001 failure message.
            if (TextUtils.isEmpty(operaterResult)) {
                return new TransactionResult(10001, "OPPO钱包获取数据异常");
            }

            LogUtils.i(this, "result=" + operaterResult);
            BaseWalletResult baseWalletResult = new Gson().fromJson(operaterResult, BaseWalletResult.class);
            if (baseWalletResult == null) {
                return new TransactionResult(10001, "OPPO钱包获取数据异常");
            }

            result = new TransactionResult(baseWalletResult.resultCode, baseWalletResult.resultMsg);
            // As in executeTransaction, the data field is returned unparsed in result.
            result.result = baseWalletResult.getData();
        } catch (Exception e) {
            operater = null;
            LogUtils.i(this, "finishTransaction：" + e.getMessage());
            result = new TransactionResult(10001, "连接oppo钱包服务失败");
        }

        return result;
    }
}
