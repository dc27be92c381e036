/*
 * A key-operation callback that carries the details of one key share. On success it forwards them
 * to AddSharePresenter.submitShare. On failure it hides the loading indicator and shows the
 * message. Both paths act only while the presenter still has a view attached, otherwise the result
 * is dropped.
 */
package mine.presenter;

import app.vehicle.key.KeyOperationCallback;
import app.mine.contract.AddShareCallback;

public class ShareKeyCallback implements KeyOperationCallback {
    public final String vehicleKey;
    public final String receiverPhone;
    /**
     * The start and end times of the share are passed to submitShare exactly as received.
     */
    public final long startTime;
    public final long endTime;
    public final String remark;
    public final AddSharePresenter presenter;

    public ShareKeyCallback(AddSharePresenter presenter, String vehicleKey, String receiverPhone, long startTime, long endTime, String remark) {
        this.presenter = presenter;
        this.vehicleKey = vehicleKey;
        this.receiverPhone = receiverPhone;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remark = remark;
    }


    @Override
    public void onFailure(String message) {
        if (presenter.isViewAttached()) {
            ((AddShareCallback) presenter.getView()).hideLoading();
            ((AddShareCallback) presenter.getView()).onError(message);
        }
    }

    @Override
    public void onSuccess() {
        if (presenter.isViewAttached()) {
            AddSharePresenter.submitShare(presenter, this.vehicleKey, this.receiverPhone, this.startTime, this.endTime, this.remark);
        }
    }
}
