/*
 * Presenter contract for the garage list: it shows a count, names the car at a position, and
 * selects or clears a garage.
 */
package app.mine.contract;

import app.base.MvpPresenter;

/**
 * 我的车库列表接口
 */
public interface GarageListView<V extends GarageListCallback> extends MvpPresenter<V> {

    void showGarageCount(String count, int size);

    void showGarageName(int position, String car);

    void onGarageSelected(int v);

    void onGarageCleared();
}
