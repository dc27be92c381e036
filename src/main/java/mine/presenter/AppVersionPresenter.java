/*
 * Asks the repository for the newest app version and passes the response data to the attached
 * view. refreshVersion sends the local version name, cut by getVersionName, through the loading
 * transformer. Its subscription goes into the shared CompositeDisposable.
 */
package mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.base.BasePresenter;
import app.mine.contract.VersionCheckCallback;
import app.mine.contract.VersionCheckView;

import io.reactivex.disposables.CompositeDisposable;

import static app.network.api.HttpResultTransformers.handleError;
import static app.network.api.HttpResultTransformers.transformWithLoading;

public class AppVersionPresenter<V extends VersionCheckCallback>
        extends BasePresenter<V> implements VersionCheckView<V> {

    public AppVersionPresenter(RepositorySource repository,
                               CompositeDisposable compositeDisposable) {
        super(repository, compositeDisposable);
    }

    /**
     * 检查当前版本
     */
    @Override
    public void refreshVersion() {
        addDisposable(getModel().queryNewVersion(1, getVersionName())
                .compose(transformWithLoading(getView(), R.string.base_loading))
                .subscribe(result -> getView().onVersionReceived(result.getData()), e -> handleError(getView(), e)));
    }

    /**
     * Returns the installed version name without anything from its first underscore on. For
     * example, "2.1.0_beta" gives "2.1.0". A name with no underscore is returned whole, and an
     * empty or null name is returned unchanged.
     */
    public final String getVersionName() {
        String versionName = AppUtils.getAppVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            versionName = versionName.split("_")[0];
        }
        return versionName;
    }

}
