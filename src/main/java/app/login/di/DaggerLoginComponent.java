/*
 * Wires the three login-area activities to their presenters. A Builder collects an AppComponent
 * and an optional LoginModule, then initialize builds the provider chain once. Each inject call
 * then stores a presenter into the activity's field. The repository is fetched from the
 * AppComponent on each request. Each presenter provider is wrapped in DoubleCheck, so a component
 * returns one presenter instance per screen type for its whole life. The three presenter factories
 * share one CompositeDisposable provider, and because that provider is not cached, each presenter
 * receives its own new container.
 */
package app.login.di;

import com.galrato.module.login.ui.activity.ForgetPwdActivity;
import com.galrato.module.login.ui.activity.LoginActivity;
import com.galrato.module.login.ui.activity.RegisterActivity;

import app.data.repository.RepositorySource;
import app.di.component.AppComponent;
import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;
import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;
import app.login.presenter.ForgetPwdPresenterImpl;
import app.login.presenter.ForgetPwdPresenterImpl_Factory;
import app.login.presenter.LoginPresenterImpl;
import app.login.presenter.LoginPresenterImpl_Factory;
import app.login.presenter.RegisterPresenterImpl;
import app.login.presenter.RegisterPresenterImpl_Factory;
import app.login.inject.ForgetPwdMembersInjector;
import app.login.inject.LoginMembersInjector;
import app.login.inject.RegisterMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Not cached: every get goes back to AppComponent.getRepository.
   */
  public Provider<RepositorySource> repositorySourceProvider;

  /**
   * Kept so the three accessors can turn a concrete presenter into its interface type through the
   * module's bind methods.
   */
  public LoginModule loginModule;

  public Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * DoubleCheck-wrapped, so the first get builds the presenter and every later get returns that
   * same object, even for a second LoginActivity.
   */
  public Provider<LoginPresenterImpl<LoginView>> loginPresenterProvider;

  public Provider<RegisterPresenterImpl<RegisterView>>
      registerPresenterProvider;

  public Provider<ForgetPwdPresenterImpl<ForgetPwdView>>
      forgetPwdPresenterProvider;

  public DaggerLoginComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The module hands the presenter back unchanged. The null check makes a null binding fail here
   * with a NullPointerException instead of inside the activity.
   */
  public final LoginPresenter<LoginView> loginPresenter() {    Object instance = this.loginModule.bindLoginPresenter(loginPresenterProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (LoginPresenter<LoginView>) instance;
  }

  public final RegisterPresenter<RegisterView> registerPresenter() {    Object instance = this.loginModule.bindRegisterPresenter(registerPresenterProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (RegisterPresenter<RegisterView>) instance;
  }

  public final ForgetPwdPresenter<ForgetPwdView> forgetPwdPresenter() {    Object instance = this.loginModule.bindForgetPwdPresenter(forgetPwdPresenterProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (ForgetPwdPresenter<ForgetPwdView>) instance;
  }

  /**
   * Order matters: the repository and disposable providers must exist before the presenter
   * factories that capture them are created. Builder.build guarantees loginModule is non-null
   * before this runs.
   */
  public final void initialize(final Builder builder) {    this.repositorySourceProvider = new RepositorySourceProvider(builder.appComponent);
    this.compositeDisposableProvider =
        LoginModule_ProvideCompositeDisposableFactory.create(builder.loginModule);

    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenterImpl_Factory.<LoginView>create(
            repositorySourceProvider, compositeDisposableProvider));
    this.loginModule = builder.loginModule;
    this.registerPresenterProvider =
        DoubleCheck.provider(RegisterPresenterImpl_Factory.<RegisterView>create(
            repositorySourceProvider, compositeDisposableProvider));
    this.forgetPwdPresenterProvider =
        DoubleCheck.provider(ForgetPwdPresenterImpl_Factory.<ForgetPwdView>create(
            repositorySourceProvider, compositeDisposableProvider));
  }

  /**
   * Only the presenter field is set, and the same instance is returned so calls can be chained.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginMembersInjector.injectPresenter(instance, loginPresenter());
    return instance;
  }

  public final RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterMembersInjector.injectPresenter(instance, registerPresenter());
    return instance;
  }

  public final ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
    ForgetPwdMembersInjector.injectPresenter(
        instance, forgetPwdPresenter());
    return instance;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgetPwdActivity activity) {
    injectForgetPwdActivity(activity);
  }

  /**
   * Adapts AppComponent.getRepository to a Provider so factories can ask for the repository
   * lazily. A null repository fails with a NullPointerException carrying this message rather than
   * reaching a presenter.
   */
  public static class RepositorySourceProvider implements Provider<RepositorySource> {
    public final AppComponent appComponent;

    public RepositorySourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositorySource get() {
      return Preconditions.checkNotNull(appComponent.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects dependencies before construction, and the setters reject null arguments at once.
   */
  public static final class Builder {
    public LoginModule loginModule;

    public AppComponent appComponent;

    public Builder() {  
    }

    /**
     * A missing LoginModule is replaced with a default instance, but a missing AppComponent throws
     * IllegalStateException because the repository has no other source.
     */
    public LoginComponent build() {  
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder setLoginModule(LoginModule loginModule) {  
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
