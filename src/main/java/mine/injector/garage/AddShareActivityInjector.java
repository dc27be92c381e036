package mine.injector.garage;

import com.galrato.module.mine.ui.garage.AddShareActivity;

import app.mine.contract.FileUploadCallback;
import app.mine.contract.FileUploadView;

import g.b;

/**
 * Assigns the presenter field of AddShareActivity; nothing else is set here.
 */
public final class AddShareActivityInjector  implements b<AddShareActivity> {

    public static void injectPresenter(AddShareActivity instance, FileUploadView<FileUploadCallback> presenter) {
        instance.presenter = presenter;
    }
}
