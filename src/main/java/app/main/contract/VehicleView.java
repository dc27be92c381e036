/*
 * Declares the display operations that code driving a vehicle screen can call, on top of the
 * ApiCallback methods: single fields, hiding or clearing, empty and warning states, messages, and
 * whole fetched vehicle-info messages.
 */
package app.main.contract;

import com.galrato.library.netty.message.RespFetchVehicleInfoMessage;

import app.base.ApiCallback;

public interface VehicleView extends ApiCallback {

    void showStatus(int status);

    void showPlate(String plate);

    void showOwner(String owner);

    void showModel(String model);

    void hideVehicle();

    void clearVehicle();

    void showEmpty();

    void showWarning();

    void showMessage(String label);

    void showVehicleInfo(RespFetchVehicleInfoMessage message);

    void showVehicleData(RespFetchVehicleInfoMessage.DataBean vehicleData);
}
