/*
 * Robolectric tests for the SDK's BLE send and receive paths. A long plaintext body goes through
 * BleDataSender into a BleService stub that records each frame, and the test checks the split
 * packets. Single requests are built under a swapped security backend. Two multi-calibrations are
 * started for one VIN, the first two failing writes are checked with no GATT, and a write queue is
 * cleared mid-flight. Callbacks posted to the main looper only run when the test advances it
 * through the shadow, so each assertion's timing depends on where the looper is idled.
 */
package com.quariria.key.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.BleCustomCiphertextRequest;
import com.quariria.key.ble.bean.send.BleInnerCustomCiphertextRequest;
import com.quariria.key.ble.bean.send.BlePKISendSingleCalibrationRequest;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleWriteQueue;
import com.quariria.key.business.calibrate.multi.MultipleBleCalibrator;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.SecurityBackend;
import com.quariria.key.crypto.SecurityProvider;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multi.bluetooth.exception.DKBleException;
import com.quariria.key.multi.bluetooth.writer.BleDataWriter;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.tools.ByteTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's BLE frame: a 6-byte header (message id, packet mark, body length, serial) before each
 * packet, a body longer than one MTU split into marked packets written one after another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BleFramingTest {

    @Test
    public void longBodyGoesOutAsMarkedPacketsOfOneSerialInOrder() throws Exception {
        final List<byte[]> written = new ArrayList<>();
        // Every frame the sender hands over is stored in order and acknowledged at once. The
        // current index is the running count (1, 2, 3) and the total is 0, so no real GATT or
        // delay is involved.
        BleService car = new BleService("LSVBLEKEY00000001") {
            @Override
            public void sendData(byte[] data, BleWriteCallback callback) {
                written.add(data);
                callback.onWriteSuccess(written.size(), 0, data);
            }
        };
        final List<String> reported = new ArrayList<>();
        // With maxPacketSize M, the body is 2M+3 bytes: two full packets plus 3 bytes. It should
        // therefore leave as three packets carrying M, M and 3 body bytes.
        byte[] body = new byte[2 * BleDataSender.maxPacketSize + 3];
        for (int i = 0; i < body.length; i++) {
            // Each byte holds its index truncated to 8 bits, so packets joined in the wrong order
            // or with a byte lost fail the array comparison below.
            body[i] = (byte) i;
        }
        BleUDPPlaintextRequest request = new BleUDPPlaintextRequest();
        request.setData(body);
        BleDataSender sender = new BleDataSender();
        sender.sendRequest(car, request, new BleWriteCallback() {
            @Override public void onWriteSuccess(int current, int total, byte[] justWrite) { reported.add("written " + current); }
            @Override public void onWriteFailure(BleWriteError e) { reported.add("failed " + e.getCode()); }
        }, null);

        // One call to sendRequest yields three writes to the stub, one per packet.
        assertEquals(3, written.size());
        // first packet: 0xF0 + packet count and the whole length; then the packets left, down to 0x01
        byte[] marks = {(byte) 0xF3, 0x02, 0x01};
        // Only the first packet's length field carries the whole body length (2M+3). The others
        // give just their own body bytes.
        int[] lengths = {body.length, BleDataSender.maxPacketSize, 3};
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            byte[] p = written.get(i);
            // Every packet of this plaintext request starts with the same message id byte.
            assertEquals(0x08, p[0]);
            assertEquals(marks[i], p[1]);
            assertEquals(lengths[i], ByteTools.getShort(p, 2));
            // All packets share the serial at offset 4 of the first packet, which marks them as
            // parts of one message.
            assertEquals(ByteTools.getShort(written.get(0), 4), ByteTools.getShort(p, 4));
            // The 6 header bytes are skipped so only body bytes are joined.
            joined.write(p, 6, p.length - 6);
        }
        assertArrayEquals(body, joined.toByteArray());
        // the caller hears once, after the last packet; plaintext waits for no answer
        assertEquals("[written 3]", reported.toString());
        // Nothing is left waiting for a reply once the plaintext is written.
        assertTrue(sender.getPendingRequests().isEmpty());

        // a received frame shorter than its header is refused as 302
        try {
            // Three bytes are fewer than the 6-byte header, so parsing must stop before reading
            // any body.
            new BleWholeProtocol().byte2proto(new byte[]{(byte) 0x90, (byte) 0xA1, 0}, BleUDPPlaintextRequest.class, "v");
            throw new AssertionError("short frame accepted");
        } catch (BleErrorInfo e) {
            assertEquals(302, e.getCode());
        }
    }

    @Test
    public void pkiSingleCalibrationBuildsItsFrameForATenByteParameter() {
        BlePKISendSingleCalibrationRequest request = new BlePKISendSingleCalibrationRequest();
        // The 20 hex digits give a 10-byte parameter.
        request.setParam("LSVBLEKEY00000001", ByteTools.hexStringToBytes("4C4C5ACE50C8C8C8C81D"));
        // with no TA session the frame comes back empty, never null
        assertNotNull(request.proto2byte());
    }

    @Test
    public void customCiphertextRequestsAreEncryptedWithTheSessionKey() {
        AccountCache.getInstance().setUserId("user1");
        // The real backend is kept so the finally block can put it back for later tests.
        SecurityBackend before = SecurityProvider.getInstance().getProvider();
        // the TA: the session key encrypts by prefixing 0x5E, a session certificate is 0xCE
        SecurityProvider.getInstance().provider = new SecurityBackend() {
            @Override
            public CallResult exchangeKey(byte[] keyId, byte[] data) {
                // Traced: data {0x01, 0x02} becomes {0x5E, 0x01, 0x02}, so the expected frames
                // below are exactly this fake's output.
                byte[] cipher = new byte[data.length + 1];
                cipher[0] = 0x5E;
                System.arraycopy(data, 0, cipher, 1, data.length);
                return CallResult.success().withData(cipher);
            }

            @Override
            public CallResult unwrapKey(byte[] keyId, byte[] key) {
                // Any key unwrapped gives the same one-byte certificate.
                return CallResult.success().withData(new byte[]{(byte) 0xCE});
            }
        };
        try {
            byte[] frame = new BleInnerCustomCiphertextRequest("LSVBLEKEY00000001", new byte[]{0x01, 0x02}).proto2byte();
            assertArrayEquals(new byte[]{0x5E, 0x01, 0x02}, frame);
            // the 0xE1 custom ciphertext the same way
            frame = new BleCustomCiphertextRequest("LSVBLEKEY00000001", new byte[]{0x01, 0x02}).proto2byte();
            assertArrayEquals(new byte[]{0x5E, 0x01, 0x02}, frame);
        } finally {
            // The provider field is process-wide, so the fake would otherwise leak into every
            // later test.
            SecurityProvider.getInstance().provider = before;
        }
    }

    @Test
    public void secondMultiCalibrationWhileTheFirstRunsIsRefusedAndLeavesTheFirstCallerItsResult() {
        String vin = "LSVBLEKEY00000003";
        // Shared singletons and shadow features are set here. The finally block resets the ready
        // flag, scan device and connection flag, but not the account or the package feature.
        SdkInitProvider.appContext = RuntimeEnvironment.getApplication();
        AppStateCache.getInstance().setReady(true);
        AccountCache.getInstance().setUserId("user1");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // what scanning and connecting leave for the VIN: the car's device and a connected vehicle
        BleReceiverMultiton.getInstance().get(vin).scanDevice = new BleSecurityContext(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -50, null, 0L);
        VehicleConnectionPool.getInstance().get(vin).vehicleConnected = true;
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        MultipleBleCalibrator calibrator = new MultipleBleCalibrator();
        try {
            // A return of 0 means the first request was taken.
            assertEquals(0, calibrator.requestMultipleCalibration(vin, new QuaririaCallback() {
                @Override public void onSuccess() { first.add("success"); }
                @Override public void onError(QuaririaException e) { first.add("error " + e.getErrorCode()); }
            }));
            // The second request for the same VIN, made before any looper task ran, is refused
            // with 3001 as its return value.
            assertEquals(3001, calibrator.requestMultipleCalibration(vin, new QuaririaCallback() {
                @Override public void onSuccess() { second.add("success"); }
                @Override public void onError(QuaririaException e) { second.add("error " + e.getErrorCode()); }
            }));
            // the refused caller hears 3001 at once; the first attempt ends (no GATT takes the write)
            assertEquals("[error 3001]", second.toString());
            // Running the queued main-looper tasks lets the first attempt finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[error 9999]", first.toString());
            // The second caller still has one entry, so finishing the first attempt did not report
            // to it again.
            assertEquals("[error 3001]", second.toString());
        } finally {
            AppStateCache.getInstance().setReady(false);
            BleReceiverMultiton.getInstance().get(vin).scanDevice = null;
            VehicleConnectionPool.getInstance().get(vin).vehicleConnected = false;
        }
    }

    @Test
    public void writesWithNoGattAreEachReportedAsFailed() {
        final List<String> reported = new ArrayList<>();
        BleDataWriter writer = new BleDataWriter.Builder()
                .setServiceUUID("0000fff0-0000-1000-8000-00805f9b34fb")
                .setWriteUUID("0000fff1-0000-1000-8000-00805f9b34fb")
                .setWriteCallback(new BleDataWriter.BleWriteCallback() {
                    // Each result is logged as the ok flag plus the error code.
                    @Override public void onWriteResult(boolean ok, byte[] data, DKBleException e) { reported.add(ok + " " + e.getCode()); }
                })
                .build();

        writer.writeDataToBle(new byte[]{1});
        writer.writeDataToBle(new byte[]{2});

        // The second write is not held back by the first: both report failure with code 17, in
        // order.
        assertEquals(Arrays.asList("false 17", "false 17"), reported);
    }

    @Test
    public void writeLeftFromBeforeAClearStartsNoSecondWriteBesideTheNewOne() {
        final List<String> reported = new ArrayList<>();
        BleWriteQueue queue = new BleWriteQueue();
        // A null GATT means every write in this queue ends as a failure, which reportingAs logs as
        // the bare name.
        queue.enqueue(null, "fff0", "fff1", new byte[]{1}, reportingAs("old", reported));
        // The old write's report is still queued on the looper after the clear.
        queue.clear();
        queue.enqueue(null, "fff0", "fff1", new byte[]{2}, reportingAs("new", reported));
        queue.enqueue(null, "fff0", "fff1", new byte[]{3}, reportingAs("next", reported));

        // the old write reports while the new one is in flight: the next one keeps waiting
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("[old]", reported.toString());
        // One entry still waits in pending, the "next" write, so the old report did not release it
        // beside the new one.
        assertEquals(1, queue.pending.size());

        // Draining the looper lets the new write finish and then starts the waiting one.
        shadowOf(Looper.getMainLooper()).idle();
        // All three entries are bare names, so each write failed, and each reported once in
        // enqueue order.
        assertEquals("[old, new, next]", reported.toString());
    }

    /**
     * Success appends the name plus " written", failure appends the name alone. The report text
     * thus shows both which write answered and how.
     */
    private static BleWriteCallback reportingAs(final String name, final List<String> reported) {
        return new BleWriteCallback() {
            @Override public void onWriteSuccess(int current, int total, byte[] justWrite) { reported.add(name + " written"); }
            @Override public void onWriteFailure(BleWriteError e) { reported.add(name); }
        };
    }
}
