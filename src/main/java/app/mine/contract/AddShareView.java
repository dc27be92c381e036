package app.mine.contract;

import app.base.MvpPresenter;

/**
 * Presenter contract for sharing a digital key (AddShareActivity).
 */
public interface AddShareView<V extends AddShareCallback> extends MvpPresenter<V> {

    /**
     * Shares the vehicle's key with the receiver's phone until the given end time, with a remark.
     */
    void shareKey(String vehicleKey, String receiverPhone, long days, String remark);

}
