package app.di.module;

import com.google.gson.Gson;

/**
 * Provider for Gson; without an outer caching wrapper every get() would build a new Gson.
 */
public final class GsonFactory implements g.c.b<Gson> {
    public final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static g.c.b<Gson> create(AppModule module) {
        return new GsonFactory(module);
    }

    @Override
    public Gson get() {
        return (Gson) g.c.c_2.a(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
