/*
 * Supplies the objects the component's factories ask for: the Application as Context, a fresh
 * Gson, a database created from a context, and interface bindings that return the given
 * implementation unchanged.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.galrato.basemodule.data.db.AppDatabase;

import app.data.repository.DataRepository;
import app.data.repository.RepositorySource;
import app.network.request.RequestApiImpl;
import app.network.request.VehicleApi;
import app.prefs.UserPrefs;
import app.prefs.UserPrefsStore;
import app.user.repository.UserDataRepository;
import app.user.repository.UserRepository;

public class AppModule {

    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }


    /**
     * Returns a new Gson on every call; sharing comes from the component wrapping GsonFactory in
     * DoubleCheck.
     */
    public Gson provideGson() {
        return new Gson();
    }


    public AppDatabase provideDatabase(Context context) {
        return AppDatabase.create(context);
    }

    /**
     * Binds the interface to the concrete repository by returning the same object, so callers of
     * RepositorySource reach DataRepository directly.
     */
    public RepositorySource provideRepositorySource(DataRepository dataRepository) {
        return dataRepository;
    }


    public UserRepository provideUserRepository(UserDataRepository userDataRepository) {
        return userDataRepository;
    }

    public VehicleApi provideVehicleApi(RequestApiImpl requestApi) {
        return  requestApi;
    }

    public UserPrefsStore provideUserPrefsStore(UserPrefs userPrefs) {
        return userPrefs;
    }


}
