/*
 * Feeds hand-built parking status frames into NotifyCallback as if the car had sent them over BLE,
 * and records in order which QuaririaParkListener methods fire. Each test first marks the VIN's
 * pooled connector as connected and sets a listener through QuaririaParkManager. notifyFromCar
 * then wraps a status in a packet header and idles the main looper so that posted callbacks run
 * before the assertions. told and statuses are shared by the listener and the assertions of one
 * test.
 */
package com.quariria.key.park;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.compat.stone.business.notify.NotifyCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.rpa.QuaririaParkManager;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;
import com.quariria.key.tools.ByteTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parking status frames from the car's BLE notification through the SDK's receiver
 * (BleDataReceiver -> ParkingBleManager -> RpaBusiness) to the app's park listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParkStatusFrameTest {

    /**
     * Names of listener calls in arrival order. JUnit builds a new instance per test method, so
     * tests never see each other's entries.
     */
    private final List<String> told = new ArrayList<>();
    /**
     * Status bytes passed to onReceiveParkStatus, in the same order as the "status" entries in
     * told.
     */
    private final List<byte[]> statuses = new ArrayList<>();

    @Test
    public void parkInOfferReachesListener() {
        connectedCarWithListener("LPARKTEST00000001");
        byte[] status = offer();

        notifyFromCar("LPARKTEST00000001", status);

        // An offer yields two calls, onReceiveParkIn first, then onReceiveParkStatus with the
        // status bytes unchanged.
        assertEquals(Arrays.asList("park in", "status"), told);
        assertArrayEquals(status, statuses.get(0));
    }

    @Test
    public void offerWithdrawnAndFramesNotTaken() {
        VehicleConnector car = connectedCarWithListener("LPARKTEST00000002");
        notifyFromCar("LPARKTEST00000002", offer());
        byte[] gearDrive = offer();
        // Byte 3's high nibble is the gear (see offer). 0x10 moves it from 4 to 1 with power type
        // still 0, which must withdraw the offer and give "revoke" plus a status.
        gearDrive[3] = 0x10;
        notifyFromCar("LPARKTEST00000002", gearDrive);
        // a status under 12 bytes, and a frame while the car is not connected, reach no listener
        notifyFromCar("LPARKTEST00000002", Arrays.copyOf(offer(), 11));
        // Clearing vehicleConnected on the pooled connector; the final assertion expects nothing
        // from the frame sent after it.
        car.vehicleConnected = false;
        notifyFromCar("LPARKTEST00000002", offer());

        // Four entries: the offer gives "park in" and "status", and gear 1 gives "revoke" and
        // "status". Neither the 11-byte status nor the frame after disconnect adds any.
        assertEquals(Arrays.asList("park in", "status", "revoke", "status"), told);
    }

    @Test
    public void epbFaultWhileNoParkingRunsReportsNoStop() {
        connectedCarWithListener("LPARKTEST00000003");
        byte[] epbFault = offer();
        epbFault[3] = 0x10; // gear 1: no park-in offered, so no parking runs
        // With gear 1 the offer never starts, so the test expects this fault to bring only status
        // reports and no onParkStop.
        epbFault[4] = 0x07; // epbSysStatus 7

        notifyFromCar("LPARKTEST00000003", epbFault);
        // Sent twice, so a repeated identical fault must also stay without onParkStop, not just
        // the first.
        notifyFromCar("LPARKTEST00000003", epbFault);

        assertEquals(Arrays.asList("status", "status"), told);
    }

    private VehicleConnector connectedCarWithListener(String vin) {
        QuaririaVehicleProperty property = new QuaririaVehicleProperty().setVin(vin);
        // What the connect flow (authentication with the car over BLE) leaves on the VIN's connector.
        VehicleConnector car = VehicleConnectionPool.getInstance().get(vin);
        car.vehicleProperty = property;
        car.vehicleConnected = true;
        // The manager is built only to register the listener and is not kept.
        new QuaririaParkManager(property).setParkListener(new QuaririaParkListener() {
            @Override
            public void onReceiveParkIn() {
                told.add("park in");
            }

            @Override
            public void onRevokeParkIn() {
                told.add("revoke");
            }

            @Override
            public void onReceiveParkStatus(byte[] status) {
                told.add("status");
                statuses.add(status);
            }

            @Override
            public void onParkStop(List<QuaririaException> errors) {
                // Only the first error's code is recorded; an empty errors list would throw here.
                told.add("stop " + errors.get(0).getErrorCode());
            }
        });
        return car;
    }

    /** Car parked and offering remote park-in, in RpaVehicleStatusParser's bit layout. */
    private static byte[] offer() {
        // Bytes left unset stay 0. Twelve bytes is the smallest status the 11-byte case in
        // offerWithdrawnAndFramesNotTaken expects to reach a listener.
        byte[] status = new byte[12];
        status[0] = 0x20; // bcmKeyStatus 2
        status[3] = 0x40; // gear 4, powerType 0
        status[6] = 0x01; // apaActFuncInd 1
        status[7] = 0x20; // apaStatus 2 (searching)
        return status;
    }

    /** One whole BLE packet as BleDataReceiver and ParkingBleManager read it, status from byte 8. */
    private static void notifyFromCar(String vin, byte[] status) {
        // Eight bytes precede the status: the 6-byte packet header, a sub-type at byte 6 and a
        // zero byte 7. A 12-byte status therefore gives a 20-byte frame.
        byte[] frame = new byte[8 + status.length];
        frame[0] = (byte) 0xD0; // BleVehicleParkInfoResponse
        frame[1] = (byte) 0xA1; // single packet
        // The length field counts everything after the 6-byte header, for example 20 − 6 = 14:
        // byte 6, byte 7 and the 12 status bytes.
        ByteTools.putShort(frame, (short) (frame.length - 6), 2);
        // The serial at bytes 4–5 is fixed at 1 for every frame sent here.
        ByteTools.putShort(frame, (short) 1, 4);
        frame[6] = 0x10; // RPA parking info
        System.arraycopy(status, 0, frame, 8, status.length);
        // The NotifyCallback is built with null and fed the bytes directly, so no GATT connection
        // takes part.
        NotifyCallback gatt = new NotifyCallback(null);
        // The address is set to the VIN, the same key connectedCarWithListener used with
        // VehicleConnectionPool.
        gatt.setAddress(vin);
        gatt.onCharacteristicChanged(frame);
        // Idles the main looper so that listener calls posted on the receiving path run before
        // notifyFromCar returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
