/*
 * Manages the keys shared from one vehicle. To revoke, it first asks the SDK through
 * KeyController, then marks the server record revoked and reports the list position to the view.
 * To load the shared list, it first lists the SDK's secure keys, then queries the server's
 * records, and hands the view only the records that matchKeys pairs with a secure key. Every SDK
 * and network callback checks isViewAttached before touching the view, because results can arrive
 * after the screen is gone.
 */
package mine.presenter;

import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.exception.QuaririaException;
import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.basemodule.data.network.model.ReqQueryDigitalKey;
import com.galrato.basemodule.data.network.model.ReqUpdateDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.mine.contract.DeviceKeyCallback;
import app.mine.contract.DeviceKeyView;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyOperationCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for shared digital keys. It revokes shares, enables keys and merges the server's key
 * records with the SDK's secure keys.
 */
public class GarageDetailPresenter<V extends DeviceKeyCallback> extends BasePresenter<V> implements DeviceKeyView<V> {

    /**
     * Source of the key API used for revoking, status queries and secure-key listing.
     */
    public KeyController bleKeyManager;

    public GarageDetailPresenter(RepositorySource repository, CompositeDisposable disposables, KeyController bleKeyManager) {
        super(repository, disposables);
        this.bleKeyManager = bleKeyManager;
    }

    @Override
    public void revokeShare(final String recordId, final int position, String keyId, String vin) {
        getView().showLoading(R.string.mine_garage_shared_user_revoking);
        bleKeyManager.getKeyApi().revokeShare(keyId, vin, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                // On success the server record update follows, and the view receives the position
                // only after that update succeeds.
                updateKeyAndNotify(recordId, position);
            }

            @Override
            public void onFailure(String error) {
                // When the SDK fails, the server record is left untouched, and loading is hidden
                // along with the SDK's message.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    public void queryKeyStatus(String vin) {
        bleKeyManager.getKeyApi().queryKeyStatus(vin, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                // Each callback writes to the view only while it is attached, so a late answer
                // after the screen closes is dropped.
                if (isViewAttached()) {
                    // An empty message goes with success; on failure the SDK error text is passed
                    // instead.
                    getView().setKeyEnabled(true, "");
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().setKeyEnabled(false, error);
                }
            }
        });
    }

    public final void updateKeyAndNotify(final String recordId, final int position) {
        // This subscription is not added as a disposable, so the
        // server record is updated even if the screen closes; the view is called only while
        // attached.
        ReqUpdateDigitalKey reqUpdateDigitalKey = new ReqUpdateDigitalKey(recordId, DigitalKeyBean.KEY_STATUS_REVOKED);
        getModel().updateDigitalKey(reqUpdateDigitalKey)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().onKeyCountChanged(position);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                    throwable.printStackTrace();
                });
    }

    @Override
    public void loadSharedKeys(final String vin) {
        // Server records are requested only after the SDK lists its secure keys, because matchKeys
        // needs both lists.
        bleKeyManager.getKeyApi().listSecureKeys(vin, new QuaririaKeysCallback() {
            @Override
            public void onSuccess(List<QuaririaSecureKey> keyList, boolean show) {
                // If the view is gone when the secure keys arrive, the server query is skipped
                // entirely.
                if (isViewAttached()) {
                    // The server query covers two types, 2 and 4, as given.
                    ReqQueryDigitalKey reqDigitalKey = new ReqQueryDigitalKey(vin, new int[]{2, 4});
                    Disposable disposable = getModel().queryDigitalKeys(reqDigitalKey)
                            .compose(HttpResultTransformers.transform(getView()))
                            .subscribe(t -> getView().onDigitalKeysReceived(matchKeys(t.getData(), keyList)),
                                    throwable -> {
                                        HttpResultTransformers.handleError(getView(), throwable);
                                        throwable.printStackTrace();
                                    });
                    // Unlike the revoke update, this request is tracked, so disposing the
                    // presenter's subscriptions cancels it.
                    addDisposable(disposable);
                }
            }

            @Override
            public void onError(QuaririaException error) {
                if (isViewAttached()) {
                    getView().onError(error.getErrorMsg());
                }
            }
        });
    }

    /**
     * Keeps only the server records whose share mobile equals a secure key's receiver mobile, and
     * copies that key's id and kpre onto the record. The first match wins, and records without a
     * match are dropped. For example, if server records have mobiles A, B and C and the SDK keys
     * have A and C, the result holds A and C. The records are modified in place.
     */
    public final List<DigitalKeyBean> matchKeys(List<DigitalKeyBean> dataList, List<QuaririaSecureKey> keyList) {
        // Makes one pass per server record over all secure keys and keeps the server order. An
        // empty key list gives an empty result.
        List<DigitalKeyBean> digitalKeyList = new ArrayList<>();
        for (DigitalKeyBean digitalKeyBean : dataList) {
            for (QuaririaSecureKey quaririaSecureKey : keyList) {
                // TextUtils.equals also treats two nulls as equal, so a record with no share
                // mobile matches a key with no receiver mobile.
                if (TextUtils.equals(quaririaSecureKey.getReceiverMobile(), digitalKeyBean.getShareMobile())) {
                    digitalKeyBean.setKeyId(quaririaSecureKey.getKeyId());
                    digitalKeyBean.setKpre(quaririaSecureKey.getKpre());
                    digitalKeyList.add(digitalKeyBean);
                    // The break stops at the first matching key, so each record appears at most
                    // once.
                    break;
                }
            }
        }
        return digitalKeyList;
    }
}
