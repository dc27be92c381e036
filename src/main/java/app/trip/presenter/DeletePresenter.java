/*
 * Deletes collected tracks for a detail screen: showTrackIds passes the ids to the repository,
 * runs the request through the loading transformer with the delete text, and asks the view to
 * refresh its flow detail on success.
 */
package app.trip.presenter;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import service.view.FlowDetailView;
import service.view.TrackIdsView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 删除表现层 负责处理业务逻辑 存储对View的引用
 */
public class DeletePresenter<V extends FlowDetailView> extends BasePresenter<V> implements TrackIdsView<V> {
    public DeletePresenter(RepositorySource mRepositorySource, CompositeDisposable mCompositeDisposable) {
        super(mRepositorySource, mCompositeDisposable);
    }

    @Override
    public void showTrackIds(int[] trackIds) {
        // The subscription is added to the inherited disposable container. A failure goes to the
        // shared error handler, and the detail is not refreshed.
        addDisposable(getModel().deleteCollects(trackIds)
                .compose(HttpResultTransformers.transformWithLoading(getView(), com.galrato.module.service.R.string.base_delete))
                .subscribe(httpResult -> getView().refreshFlowDetail(),
                        throwable -> HttpResultTransformers.handleError(getView(), throwable))
        );
    }
}
