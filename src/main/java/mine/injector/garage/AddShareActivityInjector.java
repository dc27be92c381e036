package mine.injector.garage;

import com.galrato.module.mine.ui.garage.AddShareActivity;

import app.mine.contract.FileUploadCallback;
import app.mine.contract.FileUploadView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the presenter field of AddShareActivity; nothing else is set here.
 */
public final class AddShareActivityInjector  implements MembersInjector<AddShareActivity> {
    public final Provider<FileUploadView<FileUploadCallback>> presenterProvider;

    public AddShareActivityInjector(Provider<FileUploadView<FileUploadCallback>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddShareActivity> create(Provider<FileUploadView<FileUploadCallback>> presenterProvider) {
        return new AddShareActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddShareActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(AddShareActivity instance, FileUploadView<FileUploadCallback> presenter) {
        instance.presenter = presenter;
    }
}
