/*
 * Adapts AppModule.provideContext to a Factory so the component can pass the application Context
 * to other factories; get() rejects a null result with a NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ContextFactory implements Factory<Context> {

    public final AppModule module;

    public ContextFactory(AppModule uiModule) {
        this.module = uiModule;
    }

    public static Factory<Context> create(AppModule uiModule) {
        return new ContextFactory(uiModule);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
