/*
 * Builds a new ApiClient on every get(), taking the Context and UserPrefsStore from the providers
 * at that moment. create is the static entry a Dagger graph uses to obtain this factory.
 */
package app.network.api;

import android.content.Context;

import app.prefs.UserPrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ApiClient> {
	public final Provider<Context> contextProvider;
	public final Provider<UserPrefsStore> sessionProvider;

	public ApiClientFactory(Provider<Context> contextProvider, Provider<UserPrefsStore> sessionProvider) {
		this.contextProvider = contextProvider;
		this.sessionProvider = sessionProvider;
	}

	@Override
	public ApiClient get() {
		return new ApiClient(contextProvider.get(), sessionProvider.get());
	}

	public static Factory<ApiClient> create(Provider<Context> contextProvider, Provider<UserPrefsStore> sessionProvider) {
		return new ApiClientFactory(contextProvider, sessionProvider);
	}
}
