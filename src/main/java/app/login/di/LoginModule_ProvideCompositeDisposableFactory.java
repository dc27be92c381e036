/*
 * Exposes LoginModule.provideCompositeDisposable as a Dagger Factory. Every get calls the module
 * again and so yields a new container.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class LoginModule_ProvideCompositeDisposableFactory 
implements Factory<CompositeDisposable> {

	public final LoginModule loginModule;

	public LoginModule_ProvideCompositeDisposableFactory(LoginModule loginModule) {
		this.loginModule = loginModule;
	}

	@Override
	public CompositeDisposable get() {
		// A null from the module becomes a NullPointerException with this message instead of
		// silently reaching a presenter.
		return Preconditions.checkNotNull(loginModule.provideCompositeDisposable(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * The static creator lets the component build the factory without naming the constructor.
	 */
	public static Factory<CompositeDisposable>
	create(LoginModule loginModule) {
		return new LoginModule_ProvideCompositeDisposableFactory(loginModule);
	}
}
