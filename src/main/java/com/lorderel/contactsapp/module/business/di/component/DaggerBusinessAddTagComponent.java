/*
 * Builds the dependency graph for the add-tag screen with Dagger. A Builder collects the app-wide
 * AppComponent and the screen's view, and the constructor runs initialize to wire every provider
 * before the component is handed out. inject then puts a presenter into the activity. Shared
 * services such as the repository manager, Gson, Application, error handler, image loader and app
 * manager are pulled from the AppComponent through small adapter providers each time they are
 * requested. The model and presenter are wrapped in DoubleCheck, so one component instance creates
 * each of them at most once and reuses it.
 */
package com.lorderel.contactsapp.module.business.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.model.BusinessAddTagModel;
import com.lorderel.contactsapp.module.business.mvp.model.BusinessAddTagModel_Factory;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessAddTagPresenter;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessAddTagPresenter_Factory;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessAddTagActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * All provider fields are assigned only in initialize and are not reassigned afterwards, so a
 * built component keeps one fixed wiring for its whole life.
 */
public final class DaggerBusinessAddTagComponent implements BusinessAddTagComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;
  private com_jess_arms_di_component_AppComponent_gson gsonProvider;
  private com_jess_arms_di_component_AppComponent_application applicationProvider;
  /**
   * Cached model provider. The first get() builds BusinessAddTagModel from the repository manager,
   * Gson and Application providers, and later calls return that same object.
   */
  private Provider<BusinessAddTagModel> businessAddTagModelProvider;
  /**
   * Refers to the same provider object as businessAddTagModelProvider, seen through the contract
   * type, so the presenter receives the cached model and not a second instance.
   */
  private Provider<BusinessAddTagContract.Model> bindBusinessAddTagModelProvider;
  /**
   * Returns exactly the view object that was passed to the Builder, on every call.
   */
  private Provider<BusinessAddTagContract.View> viewProvider;
  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;
  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;
  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;
  /**
   * Cached presenter provider: repeated inject calls on this one component share a single
   * presenter.
   */
  private Provider<BusinessAddTagPresenter> businessAddTagPresenterProvider;

  /**
   * Private, so components only come from Builder.build, which has already checked that both
   * inputs are present.
   */
  private DaggerBusinessAddTagComponent(Builder builder) {
    initialize(builder);
  }

  public static BusinessAddTagComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory captures the provider references it is given at create time.
   * Moving the model or presenter lines above the providers they take would hand them null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.businessAddTagModelProvider =
        DoubleCheck.provider(BusinessAddTagModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // A raw cast, which is why the method carries the unchecked suppression. No new object or
    // provider is created here.
    this.bindBusinessAddTagModelProvider = (Provider) businessAddTagModelProvider;
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    // The presenter factory receives the model, the view and four AppComponent services, in the
    // argument order its create method declares.
    this.businessAddTagPresenterProvider =
        DoubleCheck.provider(
            BusinessAddTagPresenter_Factory.create(
                bindBusinessAddTagModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(BusinessAddTagActivity activity) {
    injectBusinessAddTagActivity(activity);
  }

  /**
   * Fetches the cached presenter and stores it in the activity's presenter field through the base
   * activity's members injector. Only that field is filled by this component.
   */
  private BusinessAddTagActivity injectBusinessAddTagActivity(BusinessAddTagActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, businessAddTagPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null at once with a NullPointerException,
   * and build rejects a missing input with an IllegalStateException that names its type.
   */
  private static final class Builder implements BusinessAddTagComponent.Builder {
    private AppComponent appComponent;

    private BusinessAddTagContract.View view;

    @Override
    public BusinessAddTagComponent build() {
      // Example: builder().view(v).build() without appComponent fails here, before any provider
      // has been created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            BusinessAddTagContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBusinessAddTagComponent(this);
    }

    @Override
    public Builder view(BusinessAddTagContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent again on every get(), with no caching at this level. A null answer
   * becomes a NullPointerException carrying the message below.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for Gson: each get() delegates to the AppComponent and rejects null.
   */
  private static class com_jess_arms_di_component_AppComponent_gson
      implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegating pattern for the error handler that is passed to the presenter.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
