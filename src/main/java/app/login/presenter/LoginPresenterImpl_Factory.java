/*
 * Builds a LoginPresenterImpl from a repository provider and a disposable provider. Each get
 * creates a new presenter and queries both providers again, so any reuse comes from the caller,
 * such as the DoubleCheck wrapper in the login component.
 */
package app.login.presenter;

import app.data.repository.RepositorySource;
import app.login.contract.LoginView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory<V extends LoginView> 
implements Factory<LoginPresenterImpl<V>> {
	  public final Provider<RepositorySource> repositoryProvider;

	  public final Provider<CompositeDisposable> compositeDisposableProvider;

	  public LoginPresenterImpl_Factory(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    this.repositoryProvider = repositoryProvider;
	    this.compositeDisposableProvider = compositeDisposableProvider;
	  }

	  @Override
	  public LoginPresenterImpl<V> get() {
	    // Every call returns a distinct presenter holding its own container from the disposable
	    // provider.
	    return new LoginPresenterImpl<V>(
	    		repositoryProvider.get(), compositeDisposableProvider.get());
	  }

	  /**
	   * Being generic lets the component fix the view type as LoginView without a cast.
	   */
	  public static <V extends LoginView> Factory<LoginPresenterImpl<V>> create(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    return new LoginPresenterImpl_Factory<V>(repositoryProvider, compositeDisposableProvider);
	  }
}
