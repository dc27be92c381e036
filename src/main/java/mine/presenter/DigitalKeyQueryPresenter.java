/*
 * Fetches the digital key list for a guid and passes it to the view. showKeyMessage builds the
 * request with a fixed pair of role codes and runs it through the loading transformer. The
 * subscription is registered with the presenter's disposables so it is dropped along with them.
 */
package mine.presenter;

import com.galrato.basemodule.data.network.model.ReqQueryDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.base.BasePresenter;
import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;

import io.reactivex.disposables.CompositeDisposable;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transformWithLoading;

public class DigitalKeyQueryPresenter<V extends DigitalKeyCallback>
        extends BasePresenter<V> implements DigitalKeyView<V> {

    public DigitalKeyQueryPresenter(RepositorySource repository,
                                    CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    /**
     * 查询电子钥匙列表
     */
    @Override
    public void showKeyMessage(String guid) {
        // Only the role codes 16 and 8 are requested, in that order, inside the request body.
        int[] driveRoles = new int[2];
        driveRoles[0] = 16;
        driveRoles[1] = 8;
        ReqQueryDigitalKey data = new ReqQueryDigitalKey(guid, driveRoles);

        addDisposable(getModel().queryDigitalKeys(data)
                .compose(transformWithLoading(getView(), R.string.base_loading))
                .subscribe(response -> {
                    // Each branch hides the loading indicator itself before it reports the data or
                    // hands the error to the shared error handler.
                    getView().hideLoading();
                    getView().onDigitalKeysLoaded(response.getData());
                }, throwable -> {
                    getView().hideLoading();
                    handleError(getView(), throwable);
                }));
    }
}
