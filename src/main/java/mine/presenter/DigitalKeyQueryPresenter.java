package mine.presenter;

import com.galrato.basemodule.data.network.model.ReqQueryDigitalKey;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.car.base.mvp.BasePresenter;
import app.mine.contract.DigitalKeyCallback;
import app.mine.contract.DigitalKeyView;

import h.b.u.a;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transformWithLoading;

/**
 * Presenter that loads the digital key list for a guid.
 */
public class DigitalKeyQueryPresenter<V extends DigitalKeyCallback>
        extends BasePresenter<V> implements DigitalKeyView<V> {

    public DigitalKeyQueryPresenter(RepositorySource dataManager,
                                    a compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * 查询电子钥匙列表
     */
    @Override
    public void showKeyMessage(String guid) {
        // The query covers two drive roles, with values 16 and 8.
        int[] driveRoles = new int[2];
        driveRoles[0] = 16;
        driveRoles[1] = 8;
        ReqQueryDigitalKey data = new ReqQueryDigitalKey(guid, driveRoles);

        addDisposable(getDataManager().queryDigitalKey(data)
                .a(transformWithLoading(getMvpView(), R.string.base_loading))
                .a(response -> {
                    // Loading is hidden explicitly on both paths, in addition to whatever the
                    // loading transformer does.
                    getMvpView().hideLoading();
                    getMvpView().onDigitalKeysLoaded(response.getData());
                }, throwable -> {
                    getMvpView().hideLoading();
                    handleError(getMvpView(), throwable);
                }));
    }
}
