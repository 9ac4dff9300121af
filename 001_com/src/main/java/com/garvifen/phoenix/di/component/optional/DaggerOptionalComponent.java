/*
 * Wires the object graph for the optional-list screen and injects it into OptionalActivity_. The
 * private constructor runs initialize once, and initialize builds four chains in order. The first
 * runs from the optional model through the repository to the interactor. The second runs from the
 * control model through the repository to the interactor. The third runs from the database
 * repository to its interactor. The last builds the presenter from the base presenter injector and
 * all three interactors. The scoped presenter provider feeds the activity injector chain that
 * inject starts. Each ScopedProvider wrapper keeps one instance per component object, so
 * activities injected through one component share a presenter and its interactors.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.ControlInteractor;
import com.garvifen.domain.interactor.market.OptionalDbInteractor;
import com.garvifen.domain.interactor.market.OptionalInteractor;
import com.garvifen.domain.repository.market.OptionalControlRepository;
import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.repository.market.OptionalRepository;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplMembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalDbRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.core.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalPresenterFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.mvp.view.optional.OptionalView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.market.OptionalActivity;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;

public final class DaggerOptionalComponent implements OptionalComponent {
  /**
   * This is the scoped source of the optional model and the head of the optional chain; it feeds
   * the optional repository injector.
   */
  private Provider<IOptionalModel> provideOptionalModelProvider;

  /**
   * This factory creates a member-injected OptionalRepositoryImpl on each get. It is used only as
   * input to the scoped OptionalRepository provider.
   */
  private Provider<OptionalRepositoryImpl> optionalRepositoryImplProvider;

  /**
   * This is the scoped presenter binding. Every activity passed to inject on this component
   * receives the same presenter from it.
   */
  private Provider<IOptionalPresenter> provideOptionalPresenterProvider;

  private Provider<OptionalPresenterImpl> optionalPresenterImplProvider;

  private Provider<ControlInteractor> provideOptionalControlInteractorProvider;

  /**
   * This is the OptionalInteractor binding from OptionalModule. The similarly named field ending
   * in 1 holds a different type, the OptionalDbInteractor from OptionalDbModule.
   */
  private Provider<OptionalInteractor> provideOptionalInteractorProvider;

  /**
   * This is the OptionalRepository from OptionalModule. The field ending in 1 holds the separate
   * OptionalDbRepository.
   */
  private Provider<OptionalRepository> provideOptionalRepositoryProvider;

  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;

  private Provider<OptionalControlRepository> provideOptionalControlRepositoryProvider;

  private Provider<OptionalControlInteractorImpl> optionalControlInteractorImplProvider;

  /**
   * This is the database interactor. It is passed last to the presenter injector, after the
   * optional and control interactors.
   */
  private Provider<OptionalDbInteractor> provideOptionalInteractorProvider1;

  /**
   * This is the scoped OptionalDbRepository, built from the argument-free repository impl factory.
   * It feeds the database interactor injector.
   */
  private Provider<OptionalDbRepository> provideOptionalRepositoryProvider1;

  private Provider<OptionalDbInteractorImpl> optionalDbInteractorImplProvider;

  private Provider<OptionalControlRepositoryImpl> optionalControlRepositoryImplProvider;

  /**
   * This factory builds and member-injects an OptionalInteractorImpl on each get. The scoped
   * OptionalInteractor provider wraps it, so one instance is reused.
   */
  private Provider<OptionalInteractorImpl> optionalInteractorImplProvider;

  /**
   * The three activity injectors chain by delegation: the OptionalActivity_ injector delegates to
   * the OptionalActivity injector, which delegates to the base activity injector holding the
   * presenter provider.
   */
  private MembersInjector<OptionalActivity_> optionalActivity_MembersInjector;

  private MembersInjector<OptionalActivity> optionalActivityMembersInjector;

  private MembersInjector<BaseActivity<IOptionalPresenter>> baseActivityMembersInjector;

  private MembersInjector<OptionalPresenterImpl> optionalPresenterImplMembersInjector;

  /**
   * The base presenter injector is run as the supertype step by the optional presenter injector,
   * so it must exist before that injector is created.
   */
  private MembersInjector<BasePresenter<OptionalView>> basePresenterMembersInjector;

  private MembersInjector<OptionalInteractorImpl> optionalInteractorImplMembersInjector;

  private MembersInjector<OptionalRepositoryImpl> optionalRepositoryImplMembersInjector;

  private MembersInjector<OptionalControlInteractorImpl> optionalControlInteractorImplMembersInjector;

  private MembersInjector<OptionalControlRepositoryImpl> optionalControlRepositoryImplMembersInjector;

  private MembersInjector<OptionalDbInteractorImpl> optionalDbInteractorImplMembersInjector;

  /**
   * The assert is checked only with assertions enabled. Otherwise a null builder surfaces as a
   * NullPointerException when initialize reads the first module field.
   */
  private DaggerOptionalComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a builder with no modules set; build creates default modules for any that are still
   * missing.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), with a new default instance of each of the three modules.
   */
  public static OptionalComponent create() {  
    return builder().build();
  }

  /**
   * Unchecked warnings are suppressed for this whole method. The chains must stay in this order
   * because each create call captures the current field values, so a provider used before its
   * assignment would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

  // PresenterDependencies.dependencies() is called once, at construction, and its result is used
  // by the supertype step of every optional presenter this component builds.
  this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.dependencies());
        
  // Optional chain: the scoped model feeds the repository injector. The impl factory uses that
  // injector, and OptionalModule wraps the result into the scoped OptionalRepository.
  this.provideOptionalModelProvider = ScopedProvider.create(OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
  this.optionalRepositoryImplMembersInjector = OptionalRepositoryImpl_MembersInjector.create(provideOptionalModelProvider);
  this.optionalRepositoryImplProvider = OptionalRepositoryImpl_Factory.create(optionalRepositoryImplMembersInjector);
  this.provideOptionalRepositoryProvider = ScopedProvider.create(OptionalModule_ProvideOptionalRepositoryFactory.create(builder.optionalModule, optionalRepositoryImplProvider));
  // The noOp supertype injector means only the repository provider is applied to the interactor
  // impl.
  this.optionalInteractorImplMembersInjector = OptionalInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideOptionalRepositoryProvider);
  this.optionalInteractorImplProvider = OptionalInteractorImpl_Factory.create(optionalInteractorImplMembersInjector);
  // OptionalModule maps the impl provider to the OptionalInteractor binding and wraps it in
  // ScopedProvider, so one interactor serves all presenters built here.
  this.provideOptionalInteractorProvider = ScopedProvider.create(OptionalModule_ProvideOptionalInteractorFactory.create(builder.optionalModule, optionalInteractorImplProvider));
          
  // Control chain: the same model-to-repository-to-interactor pattern as the optional chain, using
  // OptionalControlModule and the ControlInteractor type.
  this.provideOptionalControlModelProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlModelFactory.create(builder.optionalControlModule));
  this.optionalControlRepositoryImplMembersInjector = OptionalControlRepositoryImpl_MembersInjector.create(provideOptionalControlModelProvider);
  this.optionalControlRepositoryImplProvider = OptionalControlRepositoryImpl_Factory.create(optionalControlRepositoryImplMembersInjector);
  this.provideOptionalControlRepositoryProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(builder.optionalControlModule, optionalControlRepositoryImplProvider));
  this.optionalControlInteractorImplMembersInjector = OptionalControlInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideOptionalControlRepositoryProvider);
  this.optionalControlInteractorImplProvider = OptionalControlInteractorImpl_Factory.create(optionalControlInteractorImplMembersInjector);
  this.provideOptionalControlInteractorProvider = ScopedProvider.create(OptionalControlModule_ProvideOptionalControlInteractorFactory.create(builder.optionalControlModule, optionalControlInteractorImplProvider));
          
  // Database chain: the repository impl factory takes no arguments. Its result becomes the scoped
  // OptionalDbRepository, which the database interactor injector consumes.
  this.provideOptionalRepositoryProvider1 = ScopedProvider.create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(builder.optionalDbModule, OptionalDbRepositoryImpl_Factory.create()));
  this.optionalDbInteractorImplMembersInjector = OptionalDbInteractorImplMembersInjector.create(MembersInjectors.noOp(), provideOptionalRepositoryProvider1);
  this.optionalDbInteractorImplProvider = OptionalDbInteractorImplFactory.create(optionalDbInteractorImplMembersInjector);
  this.provideOptionalInteractorProvider1 = ScopedProvider.create(OptionalDbModule_ProvideOptionalInteractorFactory.create(builder.optionalDbModule, optionalDbInteractorImplProvider));
          
  // The argument order is base presenter injector, optional interactor, control interactor, then
  // database interactor. All three interactor providers are scoped, so each presenter receives the
  // same instances.
  this.optionalPresenterImplMembersInjector = OptionalPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideOptionalInteractorProvider, provideOptionalControlInteractorProvider, provideOptionalInteractorProvider1);
  this.optionalPresenterImplProvider = OptionalPresenterImpl_Factory.create(optionalPresenterImplMembersInjector);
  // OptionalModule turns the impl provider into the IOptionalPresenter binding. ScopedProvider
  // makes the first presenter built the one returned on every later get.
  this.provideOptionalPresenterProvider = ScopedProvider.create(OptionalModule_ProvideOptionalPresenterFactory.create(builder.optionalModule, optionalPresenterImplProvider));
  // The noOp parent injector means the base activity level applies only the scoped presenter
  // provider.
  this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideOptionalPresenterProvider);  
  // Both subclass injectors delegate unchanged, so an OptionalActivity_ gets exactly what the base
  // activity injector applies.
  this.optionalActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);  
  this.optionalActivity_MembersInjector = MembersInjectors.delegatingTo(optionalActivityMembersInjector);
  }

  @Override
  public void inject(OptionalActivity_ activity) {  
    // Starts the delegation chain that ends in the base activity injector applying the scoped
    // presenter provider to this activity.
    optionalActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Holds module instances until build. Setters replace any earlier value, and build fills in any
   * module still unset.
   */
  public static final class Builder {
    private OptionalModule optionalModule;

    private OptionalControlModule optionalControlModule;

    private OptionalDbModule optionalDbModule;

    private Builder() {  
    }

    /**
     * Any unset module becomes a new default instance, so initialize never sees a null module.
     * Each build call makes a new component with its own scoped instances, while the module
     * objects stay shared through this builder.
     */
    public OptionalComponent build() {  
      if (optionalModule == null) {
      this.optionalModule = new OptionalModule();
    }
      if (optionalControlModule == null) {
      this.optionalControlModule = new OptionalControlModule();
    }
      if (optionalDbModule == null) {
      this.optionalDbModule = new OptionalDbModule();
    }
      return new DaggerOptionalComponent(this);
    }

    /**
     * Throws a NullPointerException naming the module rather than keeping null; the module
     * supplies the model, repository, interactor and presenter bindings.
     */
    public Builder optionalModule(OptionalModule optionalModule) {  
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }

    /**
     * Same null check; the module supplies the control model, repository and interactor bindings.
     */
    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {  
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    /**
     * Same null check; the module supplies the database repository and interactor bindings.
     */
    public Builder optionalDbModule(OptionalDbModule optionalDbModule) {  
      if (optionalDbModule == null) {
        throw new NullPointerException("optionalDbModule");
      }
      this.optionalDbModule = optionalDbModule;
      return this;
    }
  }
}
