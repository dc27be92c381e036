/*
 * Shares a digital key in three chained steps: a user-info query for the account, the key layer's
 * shareKey, and the server's shareDigitalKey request. shareKey runs the first step and hands the
 * second a ShareKeyCallback built from this presenter and the share values. The third step runs in
 * sendShareRequest, reached through submitShare. One loading indicator spans all three steps, and
 * every error path hides it.
 */
package mine.presenter;

import com.galrato.basemodule.data.network.model.ReqShareDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.vehicle.key.KeyController;
import app.base.BasePresenter;
import app.mine.contract.AddShareCallback;
import app.mine.contract.AddShareView;

import io.reactivex.disposables.CompositeDisposable;

import java.nio.charset.Charset;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transform;

/**
 * Presenter for sharing a digital key. The local key layer is called first, and the server request
 * is sent afterwards.
 */
public class AddSharePresenter<V extends AddShareCallback> extends BasePresenter<V> implements AddShareView<V> {
    /**
     * Key layer used for the local share step, set once by the constructor.
     */
    public KeyController keyController;

    public AddSharePresenter(RepositorySource repository,
                             CompositeDisposable compositeDisposable,
                             KeyController keyController) {
        super(repository, compositeDisposable);
        this.keyController = keyController;
    }


    /**
     * Limit is 24 bytes in GB2312, the same rule as the nickname. A null remark would throw.
     */
    public final boolean isRemarkValid(String remark) {
        // Example: 12 Chinese characters take 24 bytes in GB2312 and pass, while 13 take 26 bytes
        // and fail. Twenty-four ASCII letters also pass.
        boolean isValid = remark.getBytes(Charset.forName("GB2312")).length <= 24;
        return isValid;
    }

    @Override
    public void shareKey(String vehicleKey, String receiverPhone, long days, String remark) {
        if (!isRemarkValid(remark)) {
            getView().onError(R.string.mine_share_remark_error);
            return;
        }
        // The days argument is used directly as an absolute end time in milliseconds. It must be
        // later than now.
        long startTime = System.currentTimeMillis();
        long endTime = days;
        // Equal times are rejected too, so a zero-length share never reaches the key layer.
        if (endTime <= startTime) {
            getView().onError(R.string.mine_garage_detail_time_error);
            return;
        }
        // Loading stays visible across the user-info query, the key-layer share and the server
        // request. Each failure path hides it.
        getView().showLoading(R.string.mine_share_loading);
        addDisposable(getModel().queryUserInfo(getModel().getAccount())
                .compose(transform(getView()))
                .subscribe(certificate -> {
                    // The user-info result is not used; the query only has to succeed. The
                    // callback carries the same values through to sendShareRequest.
                    keyController.getKeyApi().shareKey(vehicleKey, receiverPhone, startTime, endTime, remark, new ShareKeyCallback(this, vehicleKey, receiverPhone, startTime, endTime, remark));
                }, throwable -> {
                    // Only a failed user-info query ends here, and in that case the key layer is
                    // never called.
                    getView().hideLoading();
                    handleError(getView(), throwable);
                }));
    }

    /**
     * Static entry point used by ShareKeyCallback.
     */
    public static void submitShare(AddSharePresenter presenter, String vehicleKey, String receiverPhone, long startTime, long endTime, String remark) {
        // Takes the presenter as an argument and forwards all five values unchanged.
        presenter.sendShareRequest(vehicleKey, receiverPhone, startTime, endTime, remark);
    }

    public final void sendShareRequest(String vehicleKey, String receiverPhone, long startTime, long endTime, String remark) {
        // The account is read again here rather than carried over from shareKey, so the request
        // uses whatever account the model holds at this moment.
        ReqShareDigitalKey data = new ReqShareDigitalKey(getModel().getAccount(), vehicleKey, receiverPhone, remark, startTime, endTime);
        addDisposable(getModel().shareDigitalKey(data)
                .compose(transform(getView()))
                .subscribe(response -> {
                    // Loading is hidden before onShareComplete, which is the only success signal
                    // the view receives.
                    getView().hideLoading();
                    getView().onShareComplete();
                }, throwable -> {
                    getView().hideLoading();
                    handleError(getView(), throwable);
                }));
    }
}
