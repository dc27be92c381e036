package app.mine.contract;

import app.base.MvpPresenter;

/**
 * Presenter contract for the first vehicle binding (FirstBindActivity).
 */
public interface FirstBindView<V extends FirstBindCallback> extends MvpPresenter<V> {

    /**
     * Checks the VIN, certificate and ID card number, then sends the binding.
     */
    void submitBinding(String vin, String license, String certificate, String cardNo);

}
