/*
 * Adapts AppModule.provideDatabase to a Factory. Each get() takes a Context from the supplied
 * provider and asks the module to create the database, and it throws if the module returns null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.galrato.basemodule.data.db.AppDatabase;

public final class DatabaseFactory implements Factory<AppDatabase> {

    public final AppModule module;

    public final Provider<Context> provider;

    public DatabaseFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<AppDatabase> create(AppModule module, Provider<Context> provider) {
        return new DatabaseFactory(module, provider);
    }

    @Override
    public AppDatabase get() {
        // The component wraps this factory in DoubleCheck, so this runs once there; a direct
        // second get() would call AppDatabase.create again.
        return Preconditions.checkNotNull(this.module.provideDatabase(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
