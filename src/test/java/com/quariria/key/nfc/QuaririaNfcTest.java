/*
 * Exercises the NFC facade before SDK initialisation, the mapping ResultCallback applies to wallet
 * result codes for a given phone maker, and a Xiaomi wallet client whose card service cannot be
 * bound. Answers arrive through callbacks, so each of the first two tests idles the main looper
 * before asserting. The binding test instead runs the call on a daemon thread and waits with a
 * timeout.
 */
package com.quariria.key.nfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.ResultCallback;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.CardOperationResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.XiaomiWalletClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's NFC facade on a phone without the wallet apps and without the SDK's sdkConfig.json
 * asset, before the SDK is initialised: a wallet key (type 2) cannot be opened there, and the SIM
 * key (type 1) path first asks for the SDK's secure initialisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuaririaNfcTest {

    @Test
    public void walletKeyUnsupportedAndSimKeyNeedsInit() {
        // As on a device, the manifest's init provider is created before the SDK is used.
        ProviderInfo info = new ProviderInfo();
        // create(info) attaches the provider with this ProviderInfo, so its authority is the one
        // set here.
        info.authority = "com.galrato.eintelligent.quariria.init";
        Robolectric.buildContentProvider(SdkInitProvider.class).create(info);

        QuaririaNfc nfc = new QuaririaNfc();
        List<NfcApiResponse> answers = new ArrayList<>();
        // Both calls return before their answers are read. The answers are checked only after the
        // main looper is idled below, and are expected in call order.
        nfc.canAddKey(params("2"), answers::add);
        nfc.getKeyInfo(params("1"), answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        // Each call must answer exactly once: the wallet key as 20113 and the SIM key as 20007,
        // each with the SDK's fixed message.
        assertEquals(2, answers.size());
        assertEquals(20113, answers.get(0).getCode());
        assertEquals("设备不支持开通NFC钥匙", answers.get(0).getMessage());
        assertEquals(20007, answers.get(1).getCode());
        assertEquals("未安全初始化", answers.get(1).getMessage());
    }

    @Test
    public void walletCodeMappedForPhoneMaker() {
        // Every wallet answer passes ResultCallback: on a vivo phone, vivo's "wallet too old" (1403)
        // reaches the caller as the SDK's 20102 with the SDK's text instead of the wallet's.
        ShadowBuild.setManufacturer("vivo");
        List<NfcApiResponse> answers = new ArrayList<>();
        new ResultCallback(answers::add).onResult(new NfcApiResponse(1403, "wallet version 1.0"));
        // Idling the main looper runs anything ResultCallback posted before answers is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(20102, answers.get(0).getCode());
        assertEquals("钱包版本过低", answers.get(0).getMessage());
    }

    @Test
    public void xiaomiWalletThatCannotBeBoundAnswersInsteadOfHanging() throws Exception {
        // The wallet app is installed, so the precheck passes, but its card service cannot be bound.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.miui.tsmclient";
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = "com.miui.tsmclient";
        shadowOf(app.getPackageManager()).installPackage(wallet);
        // declareActionUnbindable makes bindService fail under Robolectric for an intent with this
        // action, so the client never gets a service connection.
        shadowOf(app).declareActionUnbindable("com.miui.tsmclient.action.CARD_OPEN_SERVICE");

        // on a thread of its own, so a wait that never ends cannot hold up the run
        FutureTask<CardOperationResult> login =
                new FutureTask<>(() -> new XiaomiWalletClient(app).login(new HashMap<>()));
        Thread caller = new Thread(login);
        // A daemon thread, so a login call that never returns does not keep the JVM alive once the
        // run ends.
        caller.setDaemon(true);
        caller.start();

        // Waits at most 10 seconds. With the service unbound the client must answer 998, and a
        // timeout fails the test with TimeoutException.
        assertEquals(998, login.get(10, TimeUnit.SECONDS).resultCode);
    }

    /**
     * Builds the two arguments each facade call here takes: a fixed test VIN and the key type as a
     * string.
     */
    private static Map<String, String> params(String keyType) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", "LNFCTEST000000001");
        params.put("keyType", keyType);
        return params;
    }
}
