package app.fence.inject;

import com.galrato.module.service.ui.fence.FenceListActivity;

import service.view.FenceListView;
import service.view.FenceStateView;

import g.b;

/**
 * Injects the list screen's presenter by assigning the field, which therefore cannot be private.
 */
public final class FenceListMembersInjector implements b<FenceListActivity> {

    /**
     * Stores the given presenter unchanged, null included, replacing any earlier one.
     */
    public static void injectFenceListActivity(FenceListActivity activity, FenceStateView<FenceListView> presenter) {
        activity.mPresenter = presenter;
    }
}
