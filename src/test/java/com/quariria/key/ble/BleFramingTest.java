/*
 * Drives BleDataSender through a BleService whose sendData records each packet and reports success
 * at once. This lets the framing of a body spanning three packets be checked byte by byte and the
 * body be rejoined. The file then feeds BleWholeProtocol a frame too short for its header, builds
 * a PKI calibration frame with no TA session, and writes through a BleDataWriter built with no
 * GATT connection. Each path is checked for the result or error code it reports.
 */
package com.quariria.key.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.BlePKISendSingleCalibrationRequest;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.multi.bluetooth.exception.DKBleException;
import com.quariria.key.multi.bluetooth.writer.BleDataWriter;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.tools.ByteTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // Overriding sendData keeps every packet off the radio and answers success synchronously,
        // numbered by how many packets have been written so far.
        BleService car = new BleService("LSVBLEKEY00000001") {
            @Override
            public void sendData(byte[] data, BleWriteCallback callback) {
                written.add(data);
                callback.onWriteSuccess(written.size(), 0, data);
            }
        };
        final List<String> reported = new ArrayList<>();
        // 2 × maxPacketSize + 3 bytes needs exactly three packets: two full ones and a 3-byte
        // tail. Byte i holds i, so a dropped or reordered packet changes the rejoined body.
        byte[] body = new byte[2 * BleDataSender.maxPacketSize + 3];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        BleUDPPlaintextRequest request = new BleUDPPlaintextRequest();
        request.setData(body);
        BleDataSender sender = new BleDataSender();
        sender.sendRequest(car, request, new BleWriteCallback() {
            @Override public void onWriteSuccess(int current, int total, byte[] justWrite) { reported.add("written " + current); }
            @Override public void onWriteFailure(BleWriteError e) { reported.add("failed " + e.getCode()); }
        }, null);

        assertEquals(3, written.size());
        // first packet: 0xF0 + packet count and the whole length; then the packets left, down to 0x01
        byte[] marks = {(byte) 0xF3, 0x02, 0x01};
        // The first packet's length field carries the whole body, 2 × maxPacketSize + 3. The later
        // ones carry only their own share: maxPacketSize, then 3.
        int[] lengths = {body.length, BleDataSender.maxPacketSize, 3};
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            byte[] p = written.get(i);
            // Byte 0 is the message id, which must stay 0x08 on the continuation packets too.
            assertEquals(0x08, p[0]);
            assertEquals(marks[i], p[1]);
            assertEquals(lengths[i], ByteTools.getShort(p, 2));
            // Bytes 4–5 hold the serial, which must equal the first packet's on every packet, so
            // all three share one serial.
            assertEquals(ByteTools.getShort(written.get(0), 4), ByteTools.getShort(p, 4));
            // Skipping each packet's 6-byte header and concatenating the rest must give back the
            // body exactly.
            joined.write(p, 6, p.length - 6);
        }
        assertArrayEquals(body, joined.toByteArray());
        // the caller hears once, after the last packet; plaintext waits for no answer
        assertEquals("[written 3]", reported.toString());
        // getPendingRequests must be empty after sendRequest, so the request was never queued for
        // a reply.
        assertTrue(sender.getPendingRequests().isEmpty());

        // a received frame shorter than its header is refused as 302
        try {
            // Three bytes are fewer than the 6-byte header, so byte2proto must throw BleErrorInfo
            // rather than read a body.
            new BleWholeProtocol().byte2proto(new byte[]{(byte) 0x90, (byte) 0xA1, 0}, BleUDPPlaintextRequest.class, "v");
            // Reached only if byte2proto returns normally, which fails the test.
            throw new AssertionError("short frame accepted");
        } catch (BleErrorInfo e) {
            assertEquals(302, e.getCode());
        }
    }

    @Test
    public void pkiSingleCalibrationBuildsItsFrameForATenByteParameter() {
        BlePKISendSingleCalibrationRequest request = new BlePKISendSingleCalibrationRequest();
        // setParam takes the VIN and ten raw bytes parsed from hex; proto2byte then runs with no
        // TA session set up anywhere in this test.
        request.setParam("LSVBLEKEY00000001", ByteTools.hexStringToBytes("4C4C5ACE50C8C8C8C81D"));
        // with no TA session the frame comes back empty, never null
        assertNotNull(request.proto2byte());
    }

    @Test
    public void writesWithNoGattAreEachReportedAsFailed() {
        final List<String> reported = new ArrayList<>();
        // Built without connecting, so the writer has no GATT to write through.
        BleDataWriter writer = new BleDataWriter.Builder()
                .setServiceUUID("0000fff0-0000-1000-8000-00805f9b34fb")
                .setWriteUUID("0000fff1-0000-1000-8000-00805f9b34fb")
                .setWriteCallback(new BleDataWriter.BleWriteCallback() {
                    // e is dereferenced unconditionally, so the test also requires a non-null
                    // exception on every report; a success with null e would throw here.
                    @Override public void onWriteResult(boolean ok, byte[] data, DKBleException e) { reported.add(ok + " " + e.getCode()); }
                })
                .build();

        // Two separate writes check that each failure is reported on its own, not only the first.
        writer.writeDataToBle(new byte[]{1});
        writer.writeDataToBle(new byte[]{2});

        assertEquals(Arrays.asList("false 17", "false 17"), reported);
    }
}
