/*
 * Fetches the list of common problems from the repository. The data goes to the view, and a
 * failure shows an error message instead.
 */
package mine.presenter;

import com.galrato.module.mine.R;

import app.data.repository.RepositorySource;
import app.network.api.ApiException;
import app.network.api.HttpResultTransformers;
import app.network.api.ResourceErrorException;
import app.base.BasePresenter;
import app.mine.contract.CommonProblemCallback;
import app.mine.contract.CommonProblemView;

import io.reactivex.disposables.CompositeDisposable;

public class ProblemPresenter<V extends CommonProblemCallback> extends BasePresenter<V> implements CommonProblemView<V> {

    public ProblemPresenter(RepositorySource repository, CompositeDisposable disposables) {
        super(repository, disposables);
    }

    @Override
    public void showCommonProblems() {
        addDisposable(getModel().listCommonProblems()
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(t -> getView().onCommonProblemsLoaded(t.getData()), throwable -> {
                    // ApiException and unexpected errors show the same load-failure text, with
                    // unexpected ones also printed; ResourceErrorException supplies its own string
                    // resource.
                    if (throwable instanceof ApiException) {
                        getView().onError(R.string.mine_problem_fail);
                    } else if (throwable instanceof ResourceErrorException) {
                        getView().onError(((ResourceErrorException) throwable).getResId());
                    } else {
                        throwable.printStackTrace();
                        getView().onError(R.string.mine_problem_fail);
                    }
                }));
    }
}
