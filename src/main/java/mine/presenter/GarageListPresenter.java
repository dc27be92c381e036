/*
 * Manages the user's vehicle list: loading it, switching the default vehicle, unbinding one and
 * fetching vehicle images. onGarageCleared loads the list, copies the default vehicle's details
 * into the repository and stores a default-first copy in garages. The switch and unbind methods
 * index into that list by position, so it must be loaded first. Switching re-initialises the key
 * API for the new VIN. Unbinding removes the local key and then requests key activation for the
 * stored account and VIN.
 */
package mine.presenter;

import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.basemodule.data.network.model.ReqActiveDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.ApiException;
import app.network.api.ResourceErrorException;
import app.util2.ImeiValidator;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyOperationCallback;
import app.base.BasePresenter;
import app.mine.contract.GarageListCallback;
import app.mine.contract.GarageListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transform;
import static app.network.api.HttpResultTransformers.transformWithLoading;

public class GarageListPresenter<V extends GarageListCallback>
        extends BasePresenter<V> implements GarageListView<V> {

    public KeyController keyController;
    /**
     * Holds the default-first list from the last successful load. It stays null until then, and
     * positions from the view refer to it.
     */
    public List<GarageBean> garages;

    public GarageListPresenter(RepositorySource repository,
                               CompositeDisposable compositeDisposable,
                               KeyController keyController) {
        super(repository, compositeDisposable);
        this.keyController = keyController;
    }

    @Override
    public void onGarageCleared() {
        addDisposable(getModel().getGarageList()
                .compose(transformWithLoading(getView(), R.string.base_loading))
                .subscribe(result -> {
                    // If several entries are flagged default, the last one seen decides the VIN,
                    // licence, BLE MAC and BLE flag stored in the repository.
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).isDefaultVehicle()) {
                            getModel().setVin(result.getData().get(i).getVin());
                            getModel().setLicense(result.getData().get(i).getLicenseNo());
                            getModel().setBleMac(result.getData().get(i).getBleMac());
                            getModel().setBleFeature(result.getData().get(i).isBleFlag());
                        }
                        // A series containing E300 is renamed EV3 and E400 becomes EX5. The
                        // renamed beans are the ones stored and shown.
                        if(result.getData().get(i).getSeries().contains("E300")){
                            result.getData().get(i).setSeries("EV3");
                        }else if(result.getData().get(i).getSeries().contains("E400")){
                            result.getData().get(i).setSeries("EX5");
                        }
                    }
                    garages = sortDefaultFirst(result.getData());
                    getView().onGaragesLoaded(garages);
                }, e -> handleError(getView(), e)));
    }

    public final void activateKey() {
        // Uses whatever account and VIN the repository currently holds, and passes -1 unchanged as
        // the third value. The result is ignored and errors are only printed.
        ReqActiveDigitalKey data = new ReqActiveDigitalKey(getModel().getAccount(), getModel().getVin(), -1);
        getModel().activateDigitalKey(data)
                .compose(transform(getView()))
                .subscribe(result -> {
                }, e -> e.printStackTrace());
    }

    @Override
    public void onGarageSelected(int item) {
        addDisposable(getModel().switchVehicle(garages.get(item).getVin())
                .compose(transformWithLoading(getView(), R.string.mine_garage_switch_progress))
                .subscribe(result -> {
                    getView().onError(R.string.mine_garage_switch_success);
                    // 更新当前车辆
                    for (int i = 0; i < garages.size(); i++) {
                        if(i == item) {
                            garages.get(i).setDefaultVehicle(true);
                            getModel().setVin(garages.get(i).getVin());
                            getModel().setLicense(garages.get(i).getLicenseNo());
                            getModel().setBleMac(garages.get(i).getBleMac());
                            getModel().setBleFeature(garages.get(i).isBleFlag());
                        } else {
                            garages.get(i).setDefaultVehicle(false);
                        }
                    }
                    getView().onGaragesRefreshed(garages);
                    keyController.getKeyApi().initialize(getModel().getVin());
                }, e -> handleError(getView(), e)));
    }

    /**
     * Removes the local key for vin and calls activateKey only on success. A failure does nothing
     * further.
     */
    public void clearKeyCache(String vin) {
        keyController.getKeyApi().removeKey(vin, new KeyOperationCallback() {
            @Override
            public void onSuccess() {
                activateKey();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public final boolean isCertificateValid(String certificate) {
        return ImeiValidator.isValidImei(certificate);
    }

    /**
     * 校验证书后解绑指定车辆
     */
    @Override
    public void showGarageName(int item, String certificate) {
        // A certificate that fails the IMEI check stops the call with an error, and no request is
        // sent.
        if (!isCertificateValid(certificate)) {
            getView().onError(R.string.mine_bind_certificate_error);
            return;
        }
        addDisposable(getModel().unbindVehicle(garages.get(item).getVin(), certificate)
                .compose(transformWithLoading(getView(), R.string.mine_garage_unbind_progress))
                .subscribe(result -> {
                    // The VIN is read before garages.remove(item). Reversing the order would clear
                    // the key of the vehicle that slides into that position.
                    clearKeyCache(garages.get(item).getVin());

                    getView().onError(R.string.mine_garage_unbind_success);
                    garages.remove(item);
                    // Removing the last vehicle also clears the stored vehicle info.
                    if (garages.size() <= 0) {
                        getModel().clearVehicleInfo();
                    }
                    getView().onGaragesFiltered(garages);
                }, e -> {
                    // An ApiException shows the fixed unbind-failure string, and a
                    // ResourceErrorException shows its own resource. Anything else is only
                    // printed.
                    boolean isApiException = e instanceof ApiException;
                    if (isApiException) {
                        getView().onError(R.string.mine_garage_unbind_fail);
                        return;
                    }

                    boolean isResourceErrorException = e instanceof ResourceErrorException;
                    if (isResourceErrorException) {
                        getView().onError(((ResourceErrorException) e).getResId());
                    } else
                        e.printStackTrace();
                }));
    }

    /**
     * Returns a new list with the first default-flagged entry moved to the front and the rest kept
     * in order. For example, [A, B*, C] becomes [B*, A, C]. With no default entry, including an
     * empty list, the same list object comes back.
     */
    public final List<GarageBean> sortDefaultFirst(List<GarageBean> list) {
        int targetIndex = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefaultVehicle()) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            List<GarageBean> sortList = new ArrayList<>();
            sortList.add(list.get(targetIndex));

            for (int i = 0; i < list.size(); i++) {
                if (i != targetIndex) {
                    sortList.add(list.get(i));
                }
            }
            return sortList;
        } else {
            return list;
        }
    }

    @Override
    public void showGarageCount(String vin, int item) {
        // Reports the image URL with the caller's position item. No loading indicator is shown,
        // and errors are only printed.
        addDisposable(getModel().getVehicleImage(vin)
                .compose(transform(getView()))
                .subscribe(result -> {
                    getView().onGarageAdded(vin, result.getData().getImgUrl(), item);
                }, e -> {
                    e.printStackTrace();
                }));
    }
}
