/*
 * Backs the electric fence list: it loads the user's fences for the current vehicle, deletes one
 * by position and switches a fence on or off. The fences field is null until refreshFenceState
 * succeeds. onFenceSelected and setFenceEnabled index into it with the view's position, so they
 * need a completed load first. Each request shows a loading string and sends failures to
 * HttpResultTransformers.handleError.
 */
package app.trip.presenter;

import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.module.service.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import service.view.FenceListView;
import service.view.FenceStateView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏列表
 */

public class FenceListPresenter<V extends FenceListView> extends BasePresenter<V> implements FenceStateView<V> {

    /**
     * Holds the last list from the server. It is changed in place on delete and on toggle, and the
     * same instance is handed to the view.
     */
    public List<ElectricFenceBean> fences;
    /**
     * Reused holder for the single fence sent to saveElectricFences; it is cleared on every
     * selection.
     */
    public List<ElectricFenceBean> selectedFences = new ArrayList<>();


    public FenceListPresenter(RepositorySource repository, CompositeDisposable disposable) {
        super(repository, disposable);
    }

    @Override
    public void refreshFenceState() {
        // Sends the user id as a string together with the VIN. The returned list replaces fences
        // as a whole.
        addDisposable(getModel().queryElectricFences("" + getModel().getUserId(), getModel().getVin())
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_loading))
                .subscribe(result -> {
                    fences = result.getData();
                    getView().onFencesLoaded(fences);
                }, t -> HttpResultTransformers.handleError(getView(), t)));
    }

    @Override
    public void onFenceSelected(int position) {
        selectedFences.clear();
        // Only the fence at position is sent, under the base_delete loading text.
        selectedFences.add(fences.get(position));
        addDisposable(getModel().saveElectricFences(selectedFences)
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_delete))
                .subscribe(result -> {
                    // The local list is trimmed only after the server call succeeds, at the
                    // position passed in when the call began.
                    fences.remove(position);
                    getView().onFenceDeleted(fences);
                }, t -> HttpResultTransformers.handleError(getView(), t)));
    }

    @Override
    public void setFenceEnabled(final int position, boolean enabled) {
        // Sets the flag before the request (1 for on, 0 for off), so the bean sent to
        // updateElectricFence already carries the new state.
        fences.get(position).setFenceIsUse(enabled ? 1 : 0);
        addDisposable(getModel().updateElectricFence(fences.get(position))
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_modify))
                .subscribe(result -> {
                    if (enabled) {
                        // Success feedback is sent through onError with the open or close string.
                        getView().onError(R.string.service_fence_open);
                    } else {
                        getView().onError(R.string.service_fence_close);
                    }
                }, t -> {
                    HttpResultTransformers.handleError(getView(), t);

                    // 恢复上一次的状态
                    fences.get(position).setFenceIsUse(enabled ? 0 : 1);
                    // Hands the reverted list and the changed row position back to the view.
                    getView().showFences(fences, position);
                }));
    }
}
