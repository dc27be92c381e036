/*
 * Handles a first vehicle binding with a VIN, license, certificate and identity card number.
 * submitBinding runs the three validators in order, then sends all four values to
 * updateVehicleInfo with a loading text. On success it saves the VIN, license and card number into
 * the model before telling the view. The certificate is sent to the server but not stored locally.
 */
package mine.presenter;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import app.util2.ImeiValidator;
import app.mine.contract.FirstBindCallback;
import app.mine.contract.FirstBindView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that validates vehicle binding input and submits it.
 */
public class FirstBindPresenter<V extends FirstBindCallback> extends BasePresenter<V> implements FirstBindView<V> {

    public FirstBindPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void submitBinding(String vin, String license, String certificate, String cardNo) {
        // The license is never validated. The other three fields are checked in order, stopping at
        // the first error.
        if (!isValidVin(vin)) {
            getView().onError(R.string.mine_bind_vin_error);
            return;
        }
        if (!isValidCertificate(certificate)) {
            getView().onError(R.string.mine_bind_certificate_error);
            return;
        }
        if (!isValidIdCard(cardNo)) {
            getView().onError(R.string.mine_bind_cardno_error);
            return;
        }
        // The license goes out exactly as entered, since no check touches it.
        addDisposable(getModel().updateVehicleInfo(vin, license, certificate, cardNo)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.mine_bind_progress))
                .subscribe(t -> {
                    // The values are stored locally only after the server accepts them, so a
                    // failed submit leaves the saved values unchanged.
                    getModel().setVin(vin);
                    getModel().setLicense(license);
                    getModel().setCardNo(cardNo);
                    // onBindFinished comes after the three setters, so the stored values are
                    // already in place when the view reacts.
                    getView().onBindFinished();
                }, throwable -> HttpResultTransformers.handleError(getView(), throwable)));
    }

    /**
     * The VIN must be 17 characters of digits and capital letters other than I, O and Q.
     */
    public final boolean isValidVin(String vin) {
        // For example, a 17-character string containing the letter O fails, and so does any string
        // whose length is not 17.
        return RegexUtils.isMatch("[A-HJ-NPR-Z0-9]{17}", vin);
    }

    /**
     * The certificate is checked with ImeiValidator.
     */
    public final boolean isValidCertificate(String certificate) {
        return ImeiValidator.isValidImei(certificate);
    }

    /**
     * The card number must pass the 18-character identity card pattern.
     */
    public final boolean isValidIdCard(String idCard) {
        // Length and pattern checks are left to RegexUtils.isIDCard18, so a 15-digit card number
        // does not qualify here.
        return RegexUtils.isIDCard18(idCard);
    }
}
