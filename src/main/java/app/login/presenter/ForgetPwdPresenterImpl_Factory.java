/*
 * Builds a ForgetPwdPresenterImpl from a repository provider and a disposable provider. Each get
 * constructs a new presenter and queries both providers again, so any reuse comes from the caller,
 * such as the DoubleCheck wrapper in the login component.
 */
package app.login.presenter;

import app.data.repository.RepositorySource;
import app.login.contract.ForgetPwdView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForgetPwdPresenterImpl_Factory<V extends ForgetPwdView> 
implements Factory<ForgetPwdPresenterImpl<V>> {
	  public final Provider<RepositorySource> repositoryProvider;

	  public final Provider<CompositeDisposable> compositeDisposableProvider;

	  public ForgetPwdPresenterImpl_Factory(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    this.repositoryProvider = repositoryProvider;
	    this.compositeDisposableProvider = compositeDisposableProvider;
	  }

	  @Override
	  public ForgetPwdPresenterImpl<V> get() {
	    // Every call produces a distinct presenter with its own container from the disposable
	    // provider.
	    return new ForgetPwdPresenterImpl<V>(repositoryProvider.get(), compositeDisposableProvider.get());
	  }

	  /**
	   * Being generic lets the component fix the view type as ForgetPwdView without a cast.
	   */
	  public static <V extends ForgetPwdView> Factory<ForgetPwdPresenterImpl<V>> create(
	      Provider<RepositorySource> repositoryProvider,
	      Provider<CompositeDisposable> compositeDisposableProvider) {
	    return new ForgetPwdPresenterImpl_Factory<V>(repositoryProvider, compositeDisposableProvider);
	  }
	}
