package app.prefs;

import com.google.gson.Gson;

public final class UserPrefsFactory implements g.c.b<UserPrefs> {
    public final j.a.a<Gson> gsonProvider;

    public UserPrefsFactory(j.a.a<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public UserPrefs get() {
        return new UserPrefs(gsonProvider.get());
    }

    public static g.c.b<UserPrefs> create(j.a.a<Gson> gsonProvider) {
        return new UserPrefsFactory(gsonProvider);
    }
}
