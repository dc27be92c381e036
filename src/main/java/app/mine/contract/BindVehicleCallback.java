/*
 * Adds to ApiCallback the bind-finished signal and a way to show a card number.
 */
package app.mine.contract;

import app.base.ApiCallback;

public interface BindVehicleCallback extends ApiCallback {


    /**
     * Called when the binding has been accepted.
     */
    void onBindFinished();

    void showBoundCardNo(String cardNo);

}
