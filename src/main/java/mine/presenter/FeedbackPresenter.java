/*
 * Checks a feedback form and uploads it with images through the repository. Validation runs first
 * and stops at the first failure, sending a message to the view. Only a valid form starts the
 * upload, which shows a loading message and maps each kind of failure to a message.
 */
package mine.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.ApiException;
import app.network.api.HttpResultTransformers;
import app.network.api.ResourceErrorException;
import app.base.BasePresenter;
import app.mine.contract.FileSubmitCallback;
import app.mine.contract.FileSubmitView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class FeedbackPresenter<V extends FileSubmitCallback> extends BasePresenter<V> implements FileSubmitView<V> {

    public FeedbackPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void submitFiles(String scene, String description, String file, final File[] imageArray) {
        // Checks run in the order scene, description, contact, so only the first problem is
        // reported.
        if (TextUtils.isEmpty(scene)) {
            getView().onError(R.string.mine_feedback_scene_empty);
            return;
        }
        if (TextUtils.isEmpty(description)) {
            getView().onError(R.string.mine_feedback_description_hint);
            return;
        }
        // The contact value, passed as file, is optional: empty passes, and otherwise it must
        // match an exact mobile number or a telephone number pattern.
        if (!TextUtils.isEmpty(file) && !RegexUtils.isMobileExact(file) && !RegexUtils.isTel(file)) {
            getView().onError(R.string.mine_feedback_contact_error);
            return;
        }
        addDisposable(getModel().uploadImages(scene, description, file, imageArray)
                .compose(HttpResultTransformers.transformWithLoading(getView(), R.string.base_commit))
                .subscribe(t -> {
                    // The success text goes through onError, the view's message method, before the
                    // view is told the submission finished.
                    getView().onError(R.string.base_commit_success);
                    getView().onFilesSubmitted();
                }, throwable -> {
                    // ApiException gets the generic failure text, and ResourceErrorException
                    // carries its own string resource; any other error is printed and also gets
                    // the generic text.
                    if (throwable instanceof ApiException) {
                        getView().onError(R.string.base_commit_failure);
                    } else if (throwable instanceof ResourceErrorException) {
                        getView().onError(((ResourceErrorException) throwable).getResId());
                    } else {
                        throwable.printStackTrace();
                        getView().onError(R.string.base_commit_failure);
                    }
                }));
    }

}
