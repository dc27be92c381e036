/*
 * Fills the mPresenter field of a FenceListActivity: create wraps a provider of FenceStateView of
 * FenceListView, and injectMembers takes one presenter from it and hands it to the static setter.
 */
package app.fence.inject;

import com.galrato.module.service.ui.fence.FenceListActivity;

import service.view.FenceListView;
import service.view.FenceStateView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FenceListMembersInjector implements MembersInjector<FenceListActivity> {
    public final Provider<FenceStateView<FenceListView>> presenterProvider;

    public FenceListMembersInjector(Provider<FenceStateView<FenceListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FenceListActivity> create(Provider<FenceStateView<FenceListView>> presenterProvider) {
        return new FenceListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FenceListActivity instance) {
        injectFenceListActivity(instance, presenterProvider.get());
    }


    public static void injectFenceListActivity(FenceListActivity activity, FenceStateView<FenceListView> presenter) {
        // The target field is mPresenter, not presenter, so renaming that activity field means
        // changing this assignment too.
        activity.mPresenter = presenter;
    }
}
