package app.di.module;

import android.content.Context;

/**
 * Provider for the application Context; get() fails with this message if the module returns null.
 */
public final class ContextFactory implements g.c.b<Context> {

    public final AppModule module;

    public ContextFactory(AppModule uiModule) {
        this.module = uiModule;
    }

    public static g.c.b<Context> create(AppModule uiModule) {
        return new ContextFactory(uiModule);
    }

    @Override
    public Context get() {
        return (Context) g.c.c_2.a(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
