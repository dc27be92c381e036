package app.main.di;

/**
 * Supplies the module's rx object and rejects null, asking the module again on each get.
 */
public final class HomeModuleProvideFactory implements g.c.b<h.b.u.a> {
  public final HomeModule module;

  public HomeModuleProvideFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public h.b.u.a get() {
    return g.c.c_2.a(
        module.provideRxClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static g.c.b<h.b.u.a> create(HomeModule module) {
    return new HomeModuleProvideFactory(module);
  }
}
