/*
 * Binds a vehicle to the account. submitBinding checks the VIN and the certificate, then sends
 * updateVehicleInfo with a loading text, and loadBoundCardNo shows the stored card number. Unlike
 * FirstBindPresenter, nothing is saved locally after success.
 */
package mine.presenter;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.util2.ImeiValidator;
import app.base.BasePresenter;
import app.mine.contract.BindVehicleCallback;
import app.mine.contract.BindVehicleView;

import io.reactivex.disposables.CompositeDisposable;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transformWithLoading;

/**
 * Presenter that binds a vehicle after validating its input.
 */
public class BindPresenter<V extends BindVehicleCallback>
        extends BasePresenter<V> implements BindVehicleView<V> {

    public BindPresenter(RepositorySource repository,
                         CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    @Override
    public void submitBinding(String vin, String licensePlate, String certificate) {
        // The vin argument is validated as a 17-character VIN, and the certificate with the IMEI
        // check. The first failing check stops the call.
        if (!isVinValid(vin)) {
            getView().onError(R.string.mine_bind_vin_error);
            return;
        }
        if (!isCertificateValid(certificate)) {
            getView().onError(R.string.mine_bind_certificate_error);
            return;
        }

        // The last binding argument is always null here.
        addDisposable(getModel().updateVehicleInfo(vin, licensePlate, certificate, (String) null)
                .compose(transformWithLoading(getView(), R.string.mine_bind_progress))
                .subscribe(result -> getView().onBindFinished(), e -> handleError(getView(), e)));
    }

    public final boolean isCertificateValid(String certificate) {

        // Delegates entirely to ImeiValidator, so any change to the rule belongs there.
        return ImeiValidator.isValidImei(certificate);
    }

    public final boolean isVinValid(String vin) {
        // Accepts exactly 17 characters drawn from digits and capitals other than I, O and Q.
        // "LVIN0001" fails on length, and a 17-character value containing a lowercase letter fails
        // as well.
        return RegexUtils.isMatch("[A-HJ-NPR-Z0-9]{17}", vin);
    }

    @Override
    public void loadBoundCardNo() {
        // Shows the stored bind info as a hint.
        getView().showBoundCardNo(getModel().getCardNo());
    }

}
