package app.fence.inject;

import com.galrato.module.service.ui.fence.AddFenceActivity;

import service.view.FenceView;
import service.view.MapFenceView;

import g.b;

/**
 * Writes the presenter straight into a field of the activity, so mPresenter must stay visible to
 * this package.
 */
public final class AddFenceMembersInjector implements b<AddFenceActivity> {

    /**
     * Overwrites any earlier presenter; null is not rejected.
     */
    public static void injectAddFenceActivity(AddFenceActivity activity, FenceView<MapFenceView> presenter) {
        activity.mPresenter = presenter;
    }
}
