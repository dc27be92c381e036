/*
 * Presenter contract for the fence list, bound to a FenceListView; fence rows are addressed by
 * index.
 */
package service.view;

import app.base.MvpPresenter;

public interface FenceStateView<V extends FenceListView> extends MvpPresenter<V> {
    void refreshFenceState();

    void setFenceEnabled(int index, boolean enabled);

    void onFenceSelected(int index);
}
