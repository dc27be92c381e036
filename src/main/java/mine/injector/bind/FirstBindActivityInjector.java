/*
 * Connects a FirstBindActivity to a first-bind presenter through a provider: create builds an
 * injector around the provider, and injectMembers resolves the provider once per call before
 * handing the result to injectPresenter.
 */
package mine.injector.bind;

import com.galrato.module.mine.ui.bind.FirstBindActivity;

import app.mine.contract.FirstBindCallback;
import app.mine.contract.FirstBindView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the presenter field of FirstBindActivity with a first-bind presenter; nothing else
 * is set.
 */
public final class FirstBindActivityInjector implements MembersInjector<FirstBindActivity> {
    /**
     * Set once in the constructor and read only in injectMembers.
     */
    public final Provider<FirstBindView<FirstBindCallback>> presenterProvider;

    public FirstBindActivityInjector(Provider<FirstBindView<FirstBindCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FirstBindActivity> create(Provider<FirstBindView<FirstBindCallback>> presenterProvider) {
        return new FirstBindActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FirstBindActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * A plain field write that overwrites any presenter the activity already holds.
     */
    public static void injectPresenter(FirstBindActivity instance, FirstBindView<FirstBindCallback> presenter) {
        instance.presenter = presenter;
    }

}
