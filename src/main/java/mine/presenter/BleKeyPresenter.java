/*
 * Presents a vehicle's digital key settings. It reads the key's status from the KeyController's
 * key API, removes a key and then asks the repository to activate a digital key, and updates the
 * key's two switches. The fields enabled and unlockEnabled cache the last known switch states, and
 * every switch update sends both values: the changed one from the argument, the other from the
 * cache. Key API callbacks touch the view only while it is attached.
 */
package mine.presenter;

import com.galrato.basemodule.data.network.model.ReqActiveDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.mine.contract.SwitchCallback;
import app.mine.contract.SwitchView;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyOperationCallback;
import app.vehicle.key.KeyStatusCallback;

import io.reactivex.disposables.CompositeDisposable;

public class BleKeyPresenter<V extends SwitchCallback> extends BasePresenter<V> implements SwitchView<V> {

    /**
     * Every key operation goes through this controller's getKeyApi().
     */
    public KeyController bleKeyManager;
    /**
     * Cached first-switch state, taken as on until a status query or a successful update changes
     * it; setSwitchState sends it unchanged.
     */
    public boolean enabled = true;
    /**
     * Cached second-switch state; setSwitchEnabled sends it unchanged.
     */
    public boolean unlockEnabled = true;

    public BleKeyPresenter(RepositorySource repository, CompositeDisposable disposables, KeyController bleKeyManager) {
        super(repository, disposables);
        this.bleKeyManager = bleKeyManager;
    }

    /**
     * 激活数字钥匙
     */
    public final void activateKey() {
        // Builds the request from the account and VIN held by the model, with -1 as the third
        // argument.
        ReqActiveDigitalKey reqActivateKey = new ReqActiveDigitalKey(getModel().getAccount(),
                getModel().getVin(), -1);
        getModel().activateDigitalKey(reqActivateKey)
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe();
    }

    @Override
    public void showSwitchError(final String keyId) {
        // Both cached fields are overwritten before the view is checked, so later updates send the
        // queried values even after the view detaches; a status error leaves the cache as it was.
        bleKeyManager.getKeyApi().queryKeyStatus(keyId, new KeyStatusCallback() {
            @Override
            public void onStatusChanged(boolean keyEnabled, boolean unlockEnabled) {
                enabled = keyEnabled;
                // Qualified with the outer class because the callback parameter of the same name
                // shadows the field.
                BleKeyPresenter.this.unlockEnabled = unlockEnabled;
                if (isViewAttached()) {
                    getView().setBothSwitches(keyEnabled, unlockEnabled);
                }
            }

            @Override
            public void onStatusError(String error) {
            }
        });
    }

    @Override
    public void showSwitchSuccess(String keyId) {
        getView().showLoading(R.string.mine_garage_ble_key_deleting);
        bleKeyManager.getKeyApi().removeKey(keyId, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onError(R.string.mine_garage_ble_key_delete_success);
                    getView().resetSwitches();
                }
                // Activation is requested after every successful removal, whether or not the view
                // is still attached.
                activateKey();
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    public void setSwitchEnabled(String keyId, final boolean disabled) {
        getView().showLoading(R.string.mine_garage_ble_profile_setting);
        // The cache changes only in onSuccess, so a failed request leaves it untouched; with
        // unlockEnabled true, passing false sends (false, true).
        bleKeyManager.getKeyApi().updateKeySwitches(keyId, disabled, unlockEnabled, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                enabled = disabled;
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().setFirstSwitch(disabled);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    public void setSwitchState(String keyId, final boolean unlocked) {
        getView().showLoading(R.string.mine_garage_ble_profile_setting);
        // Mirror of setSwitchEnabled: with enabled false and unlocked true, this sends (false,
        // true).
        bleKeyManager.getKeyApi().updateKeySwitches(keyId, enabled, unlocked, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                unlockEnabled = unlocked;
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().setSecondSwitch(unlocked);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onError(error);
                }
            }
        });
    }
}
