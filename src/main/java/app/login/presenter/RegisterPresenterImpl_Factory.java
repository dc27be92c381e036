/*
 * Builds a RegisterPresenterImpl from a repository provider and a disposable provider. Each get
 * creates a new presenter and queries both providers again, so any reuse comes from the caller,
 * such as the DoubleCheck wrapper in the login component.
 */
package app.login.presenter;

import app.data.repository.RepositorySource;
import app.login.contract.RegisterView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterPresenterImpl_Factory<V extends RegisterView> 
implements Factory<RegisterPresenterImpl<V>> {
	  public final Provider<RepositorySource> repositoryProvider;

	  public final Provider<CompositeDisposable> compositeDisposableProvider;

	  public RegisterPresenterImpl_Factory(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    this.repositoryProvider = repositoryProvider;
	    this.compositeDisposableProvider = compositeDisposableProvider;
	  }

	  @Override
	  public RegisterPresenterImpl<V> get() {
	    // Every call yields a distinct presenter holding its own container from the disposable
	    // provider.
	    return new RegisterPresenterImpl<V>(
	        repositoryProvider.get(), compositeDisposableProvider.get());
	  }

	  /**
	   * Being generic lets the component fix the view type as RegisterView without a cast.
	   */
	  public static <V extends RegisterView> Factory<RegisterPresenterImpl<V>> create(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    return new RegisterPresenterImpl_Factory<V>(repositoryProvider, compositeDisposableProvider);
	  }
}
