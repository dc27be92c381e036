package app.mine.di;

/**
 * Factory that creates the module's client object each time get is called.
 */
public final class ProvideHttpClientFactory implements g.c.b<h.b.u.a> {
    public final MineModule module;

    public ProvideHttpClientFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public h.b.u.a get() {
        h.b.u.a provided = module.provideHttpClient();
        // Throws if the module returns null, since the provider method is not marked Nullable.
        g.c.c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Creates a factory tied to the given module.
     */
    public static g.c.b<h.b.u.a> create(MineModule module) {
        return new ProvideHttpClientFactory(module);
    }
}
