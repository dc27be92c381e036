/*
 * Runs a whole-vehicle check for the current vehicle and keeps the latest result locally.
 * startCheck fetches the check from the server, shows it, and stores it as JSON together with the
 * user id, VIN and a formatted timestamp. onCheckFinished reads the stored record back and shows
 * it with its time. The same Gson instance is used to serialize and to parse the record.
 */
package app.trip.presenter;

import com.google.gson.Gson;
import com.galrato.basemodule.data.network.model.VehicleCheckBean;
import com.galrato.module.service.R;

import app.data.repository.RepositorySource;
import app.vehicle.model.KeyInfo;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import service.view.VehicleCheckDataView;
import service.view.VehicleCheckView;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：整车检测
 */

public class VehicleCheckPresenter<V extends VehicleCheckDataView> extends BasePresenter<V> implements
        VehicleCheckView<V> {

    /**
     * Injected through the constructor and used both to write and to read the stored check.
     */
    public Gson gson;
    /**
     * Formats the timestamp saved with each check; the pattern puts three spaces between date and
     * time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");

    public VehicleCheckPresenter(RepositorySource repository, CompositeDisposable disposable, Gson gson) {
        super(repository, disposable);
        this.gson = gson;
    }

    @Override
    public void startCheck() {
        addDisposable(getModel().queryVehicleCheck(getModel().getVin())
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_loading))
                .subscribe(i -> {
                    // The view is updated before the local save. The save runs on the io scheduler
                    // with no callbacks and outside the composite.
                    getView().showCheck(i.getData());

                    String result = gson.toJson(i.getData());
                    getModel().insertUserCheck(new KeyInfo(
                            getModel().getUserId(), getModel().getVin(),
                            dateFormat.format(new Date()), result))
                            .subscribeOn(Schedulers.io())
                            .subscribe();

                }, t -> HttpResultTransformers.handleError(getView(), t)));
    }

    @Override
    public void onCheckFinished() {
        // Looks up the stored check by the user id as a string and the VIN. A null record shows
        // nothing.
        addDisposable(getModel().getUserCheck("" + getModel().getUserId(), getModel().getVin())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s != null) {
                        String myCheck = s.getUnit();
                        // Parses getUnit() as JSON into a VehicleCheckBean and passes getValue()
                        // along as the check time.
                        VehicleCheckBean checkBean = gson.fromJson(myCheck, VehicleCheckBean.class);
                        String checkTime = s.getValue();
                        getView().showCheckError(checkBean, checkTime);
                    }
                }, t -> {
                    t.printStackTrace();
                    // On a read failure the view is still called, with both values null.
                    getView().showCheckError(null, null);
                }));
    }
}
