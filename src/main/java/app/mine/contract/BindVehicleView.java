/*
 * Presenter contract for binding a vehicle, typed by BindVehicleCallback; DaggerMineComponent
 * hands it to BindActivity through MineModule.provideBindVehicleView.
 */
package app.mine.contract;

import app.base.MvpPresenter;

public interface BindVehicleView<V extends BindVehicleCallback> extends MvpPresenter<V> {

    /**
     * Checks the VIN and certificate, then sends the binding.
     */
    void submitBinding(String vin, String licensePlate,String certificate);

    /**
     * Asks the view to show the stored ID card number.
     */
    void loadBoundCardNo();

}
