package app.fence.inject;

import com.galrato.module.service.ui.fence.EditFenceActivity;

import service.view.FenceDetailView;
import service.view.FenceMapView;

import g.b;

/**
 * Fills the edit screen's presenter field; the field type must match FenceDetailView of
 * FenceMapView.
 */
public final class EditFenceMembersInjector implements b<EditFenceActivity> {

    /**
     * Plain assignment with no null check, so a later call replaces the earlier presenter.
     */
    public static void injectEditFenceActivity(EditFenceActivity activity, FenceDetailView<FenceMapView> presenter) {
        activity.mPresenter = presenter;
    }
}
