/*
 * Adapts AppModule.provideGson to a Factory; each get() asks the module for a Gson and throws a
 * NullPointerException with a message if the module returns null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
    public final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Gson> create(AppModule module) {
        return new GsonFactory(module);
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
