/*
 * Fills RemoteControlView's presenter field. injectMembers takes one presenter from the provider
 * and passes it to the static injectPresenter, which writes it straight into the view. The static
 * create() only wraps the constructor.
 */
package app.control.view;

import com.galrato.module.control.ui.RemoteControlView;

import presenter.view.RemoteControlContract;
import presenter.view.RemoteControlStatusView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteControlViewMembersInjector implements MembersInjector<RemoteControlView> {
    public final Provider<RemoteControlContract<RemoteControlStatusView>> presenterProvider;

    public RemoteControlViewMembersInjector(Provider<RemoteControlContract<RemoteControlStatusView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RemoteControlView> create(Provider<RemoteControlContract<RemoteControlStatusView>> presenterProvider) {
        return new RemoteControlViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RemoteControlView instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Static so the field can be set without an injector instance; it assigns the field directly,
     * so the view's presenter field must be visible from this package.
     */
    public static void injectPresenter(RemoteControlView view,
                                       RemoteControlContract<RemoteControlStatusView> presenter) {
        view.presenter = presenter;
    }

}
