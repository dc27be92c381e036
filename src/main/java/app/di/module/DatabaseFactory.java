package app.di.module;

import android.content.Context;

import com.galrato.basemodule.data.db.AppDatabase;

/**
 * Provider for AppDatabase; it reads the context on each get() and relies on outside caching for a
 * single instance.
 */
public final class DatabaseFactory implements g.c.b<AppDatabase> {

    public final AppModule module;

    public final j.a.a<Context> provider;

    public DatabaseFactory(AppModule module, j.a.a<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static g.c.b<AppDatabase> create(AppModule module, j.a.a<Context> provider) {
        return new DatabaseFactory(module, provider);
    }

    @Override
    public AppDatabase get() {
        return (AppDatabase) g.c.c_2.a(this.module.provideDatabase(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
